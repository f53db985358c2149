/*
 * Each method returns at once if no view is attached, shows a progress state, calls a static model
 * request and maps its callback onto the view. Every callback checks the view again before
 * touching it, because the reply can arrive after the screen has detached. A reply whose isSuccess
 * is false counts as a refusal and its server message is shown. onFailure shows the text it is
 * given, and onError, which carries no message, shows only a generic error state.
 */
package com.pelrelix.studyabroad.ui.mine.user.home;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.person.FollowAddRep;
import com.pelrelix.studyabroad.data.person.FollowAddReq;
import com.pelrelix.studyabroad.data.person.PersonIndexRep;
import com.pelrelix.studyabroad.data.person.PersonIndexReq;
import com.pelrelix.studyabroad.data.report.ReportIndexRep;
import com.pelrelix.studyabroad.data.report.ReportIndexReq;
import com.pelrelix.studyabroad.ui.home.note.info.NoteInfoModel;
import com.pelrelix.studyabroad.ui.mine.MineModel;
import com.pelrelix.studyabroad.ui.mine.user.follow.FollowListModel;
import com.pelrelix.studyabroad.view.EmptyLayout;

/**
 * A user's home page: the profile, follow/unfollow and reporting the user. The requests are the
 * same ones the "me" tab, the follow lists and the note report use.
 */
public class UserHomePresenter extends BasePresenter<UserHomeView> {

    /**
     * Reports progress through the passed EmptyLayout rather than the loading dialog: hidden on
     * success, otherwise switched to the no-network status.
     */
    public void getPersonIndex(PersonIndexReq req, final EmptyLayout emptyLayout) {
        if (!isViewAttached()) {
            return;
        }
        MineModel.getPersonIndex(req, new MvpCallback<PersonIndexRep>() {
            @Override
            public void onSuccess(PersonIndexRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                // A reply that parsed but was refused keeps the page covered and puts the server's
                // message on the no-network status.
                if (rep.isSuccess()) {
                    emptyLayout.hide();
                    getView().showData(rep);
                } else {
                    emptyLayout.setEmptyMessage(rep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return;
                }
                emptyLayout.setEmptyMessage(msg);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                // onError gives no message, so only the status is set.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void onFollowAdd(FollowAddReq req) {
        if (!isViewAttached()) {
            return;
        }
        // The dialog is hidden in every callback that still finds the view attached; if the view
        // detaches first, hideLoading is never called.
        getView().showLoading();
        FollowListModel.onFollowAdd(req, new MvpCallback<FollowAddRep>() {
            @Override
            public void onSuccess(FollowAddRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (rep.isSuccess()) {
                    // The view gets the whole reply and decides how to show the new follow state.
                    getView().onFollowAddSuccess(rep);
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

    public void onReport(ReportIndexReq req) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        // Uses the same report request as the note screen; the view learns only success, a server
        // message or a generic error.
        NoteInfoModel.onReport(req, new MvpCallback<ReportIndexRep>() {
            @Override
            public void onSuccess(ReportIndexRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (rep.isSuccess()) {
                    getView().showReportSuccess(rep);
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
