/*
 * Sits between BasicInfoActivity and BasicInfoModel for the save and upload requests. Each request
 * shows loading, calls the static model method, and on the reply hides loading and routes the
 * outcome to a view method. It checks that the view is attached both before starting and inside
 * every callback, because a reply can arrive after the activity has detached.
 */
package com.pelrelix.studyabroad.ui.register.basicinfo;

import android.util.Log;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.upload.UpLoadRep;
import com.pelrelix.studyabroad.data.upload.UpLoadReq;
import com.pelrelix.studyabroad.data.user.PersonDataSaveRep;
import com.pelrelix.studyabroad.data.user.PersonDataSaveReq;

public class BasicInfoPresenter extends BasePresenter<BasicInfoView> {

    public void onPersonDataSave(PersonDataSaveReq req) {
        // With no attached view the request is not sent at all.
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        BasicInfoModel.onPersonDataSave(req, new MvpCallback<PersonDataSaveRep>() {
            @Override
            public void onSuccess(PersonDataSaveRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // A successful save moves on; a failed one shows the sensitive-word dialog when
                // the server flags that case, and the server message as a toast otherwise.
                if (rep.isSuccess()) {
                    getView().onPersonDataSaveSuccess();
                } else {
                    if (rep.isSensitiveWord()) {
                        getView().onShowSensitiveWord(rep);
                    } else {
                        getView().showToast(rep.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(msg);
                // Logs the failure message under the tag "test2" as well as showing it.
                Log.e("test2", msg);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // Network errors carry no message, so the view shows its generic error.
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void onUpLoad(UpLoadReq req) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        BasicInfoModel.onUpload(req, new MvpCallback<UpLoadRep>() {
            @Override
            public void onSuccess(UpLoadRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // Unlike the save, an upload rejection has no sensitive-word case and only shows
                // the server message.
                if (rep.isSuccess()) {
                    getView().onUpLoadSuccess(rep);
                } else {
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(msg);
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
}
