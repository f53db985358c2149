package com.pelrelix.studyabroad.ui.register.invitationCode;

import android.util.Log;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.person.PersonIndexRep;
import com.pelrelix.studyabroad.data.person.PersonIndexReq;
import com.pelrelix.studyabroad.data.user.PersonDataSaveRep;
import com.pelrelix.studyabroad.data.user.PersonDataSaveReq;
import com.pelrelix.studyabroad.ui.mine.MineModel;

/**
 * Sits between the invitation screen and the network models. Each method returns early when no
 * view is attached, starts a request, and checks attachment again in every callback before
 * touching the view. onPersonDataSave shows loading and hides it on every reply. It routes an
 * accepted save to onPersonDataSaveSuccess, a rejected one to a toast of the server message, a
 * failure to a toast plus a log line, and an error to showErr. getPersonIndex shows no loading and
 * passes only successful replies to showData.
 */
public class InvitationCodePresenter extends BasePresenter<InvitationCodeView> {
    public void onPersonDataSave(PersonDataSaveReq req) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        InvitationCodeModel.onPersonDataSave(req, new MvpCallback<PersonDataSaveRep>() {
            @Override
            public void onSuccess(PersonDataSaveRep rep) {
                // The reply can arrive after onDestroy has detached the view, so attachment is
                // checked again here.
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // A rejected save still hides loading first. It then shows the server's message
                // rather than leaving the screen.
                if (rep.isSuccess()) {
                    getView().onPersonDataSaveSuccess();
                }else{
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(message);
                // Logged under the tag "test2" in addition to the toast.
                Log.e("test2", message);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getPersonIndex(PersonIndexReq req) {
        if (!isViewAttached()) {
            return;
        }

        // Reuses MineModel's person index request rather than a call of its own.
        MineModel.getPersonIndex(req, new MvpCallback<PersonIndexRep>() {
            @Override
            public void onSuccess(PersonIndexRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                // Unsuccessful replies, failures and errors leave the view unchanged.
                if (rep.isSuccess()) {
                    getView().showData(rep);
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) {
                    return;
                }

            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
