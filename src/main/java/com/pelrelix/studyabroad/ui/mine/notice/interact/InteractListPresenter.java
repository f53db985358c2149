/*
 * Drives the interaction-notice list screen: each method checks that the view is attached, calls a
 * static model method, and maps the MvpCallback outcomes onto view calls. A reply whose isSuccess
 * is false is shown through its own message, like a failure, while onError, which brings no
 * message, shows a generic error. The single-item actions carry the caller's pos through to the
 * success callback unchanged. Following goes through FollowListModel and everything else through
 * InteractListModel. The model requests are not cancelled, so every callback checks isViewAttached
 * again before touching the view.
 */
package com.pelrelix.studyabroad.ui.mine.notice.interact;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.person.FollowAddRep;
import com.pelrelix.studyabroad.data.person.FollowAddReq;
import com.pelrelix.studyabroad.data.user.NoticeDelAllRep;
import com.pelrelix.studyabroad.data.user.NoticeDelAllReq;
import com.pelrelix.studyabroad.data.user.NoticeDelRep;
import com.pelrelix.studyabroad.data.user.NoticeDelReq;
import com.pelrelix.studyabroad.data.user.NoticeReadAllReq;
import com.pelrelix.studyabroad.data.user.UserNoticeListRep;
import com.pelrelix.studyabroad.data.user.UserNoticeListReq;
import com.pelrelix.studyabroad.data.user.UserNoticeReadRep;
import com.pelrelix.studyabroad.data.user.UserNoticeReadReq;
import com.pelrelix.studyabroad.ui.mine.user.follow.FollowListModel;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class InteractListPresenter extends BasePresenter<InteractListView> {
    /**
     * First-page load. Its result is shown through emptyLayout, which is hidden on success and set
     * to the no-network status on every failure, including a server reply with isSuccess false.
     */
    public void getData(UserNoticeListReq req, final EmptyLayout emptyLayout) {
        // With no view attached, no request is sent at all.
        if (!isViewAttached()) return;
        InteractListModel.getData(req, new MvpCallback<UserNoticeListRep>() {
            @Override
            public void onSuccess(UserNoticeListRep rep) {
                // The view may have detached while the request was in flight, so this is checked
                // again before emptyLayout or getView is touched.
                if (!isViewAttached()) return;
                if (rep.isSuccess()) {
                    emptyLayout.hide();
                    getView().showData(rep);
                } else {
                    // The server's own message becomes the empty-state text, for example a
                    // rejected request shows the server's reason instead of a fixed string.
                    emptyLayout.setEmptyMessage(rep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                    getView().showDataFailed();
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) return;
                // onFailure brings its own message, which replaces the empty-state text the same
                // way a failed reply's message does.
                emptyLayout.setEmptyMessage(message);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onError() {
                // Only the status of the captured emptyLayout changes here. Any message set
                // earlier is left in place.
                if (!isViewAttached()) return;
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Next-page load. Unlike getData it never touches an empty layout and reports failures by
     * toast, so the items already shown stay on screen.
     */
    public void getMoreData(UserNoticeListReq req) {
        if (!isViewAttached()) return;
        InteractListModel.getData(req, new MvpCallback<UserNoticeListRep>() {
            @Override
            public void onSuccess(UserNoticeListRep rep) {
                if (!isViewAttached()) return;
                if (rep.isSuccess()) {
                    getView().showMoreData(rep);
                } else {
                    getView().showToast(rep.getMsg());
                    // Every failure path ends with showMoreDataFailed after its message, so the
                    // view can end the load-more it started.
                    getView().showMoreDataFailed();
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) return;
                getView().showToast(message);
                getView().showMoreDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                // onError carries no message, so the view's generic error is shown instead of a
                // toast.
                getView().showErr();
                getView().showMoreDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Marks one notice read behind a loading indicator. Every callback path calls hideLoading
     * before anything else, and pos reaches the view only on success.
     */
    public void onUserNoticeRead(UserNoticeReadReq req, final int pos) {
        if (!isViewAttached()) return;
        // Shown only after the attached check, and paired with the hideLoading at the start of
        // each callback.
        getView().showLoading();
        InteractListModel.onUserNoticeRead(req, new MvpCallback<UserNoticeReadRep>() {
            @Override
            public void onSuccess(UserNoticeReadRep rep) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                if (rep.isSuccess()) {
                    getView().onUserNoticeReadSuccess(rep, pos);
                } else {
                    // A refused reply only shows its message; the view is not told which pos
                    // failed.
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showToast(message);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends a follow through FollowListModel and handles the result with the same loading and
     * toast pattern as the notice actions.
     */
    public void onFollowAdd(FollowAddReq req, final int pos) {
        if (!isViewAttached()) return;
        getView().showLoading();
        FollowListModel.onFollowAdd(req, new MvpCallback<FollowAddRep>() {
            @Override
            public void onSuccess(FollowAddRep rep) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                if (rep.isSuccess()) {
                    // pos is passed back as given, so the view can tell which item the follow was
                    // for.
                    getView().onFollowAddSuccess(rep, pos);
                } else {
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showToast(message);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Deletes the notice described by req, with pos handed to onDelSuccess when the server
     * accepts.
     */
    public void onNoticeDel(NoticeDelReq req, final int pos) {
        if (!isViewAttached()) return;
        getView().showLoading();
        InteractListModel.onNoticeDel(req, new MvpCallback<NoticeDelRep>() {
            @Override
            public void onSuccess(NoticeDelRep rep) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                if (rep.isSuccess()) {
                    getView().onDelSuccess(rep, pos);
                } else {
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showToast(message);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Deletes all notices. No position is involved, so success goes to onDelAllSuccess with the
     * reply alone.
     */
    public void onNoticeDelAll(NoticeDelAllReq req) {
        if (!isViewAttached()) return;
        getView().showLoading();
        InteractListModel.onNoticeDelAll(req, new MvpCallback<NoticeDelAllRep>() {
            @Override
            public void onSuccess(NoticeDelAllRep rep) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                if (rep.isSuccess()) {
                    getView().onDelAllSuccess(rep);
                } else {
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showToast(message);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Marks all notices read. The model parses the reply as a plain RepCode, and its isSuccess and
     * getMsg are used the same way as in the other replies.
     */
    public void onNoticeReadAll(NoticeReadAllReq req) {
        if (!isViewAttached()) return;
        getView().showLoading();
        InteractListModel.onNoticeReadAll(req, new MvpCallback<RepCode>() {
            @Override
            public void onSuccess(RepCode rep) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                if (rep.isSuccess()) {
                    getView().onReadAllSuccess(rep);
                } else {
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showToast(message);
            }

            // As in every action here, hideLoading comes before showErr, so a failed request never
            // leaves the indicator up.
            @Override
            public void onError() {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
