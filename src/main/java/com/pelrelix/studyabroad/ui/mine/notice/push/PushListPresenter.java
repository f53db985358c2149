/*
 * Sits between PushListFragment and PushListModel. Each method returns at once if no view is
 * attached, starts a model request and turns the callback into PushListView calls. Every callback
 * checks isViewAttached again, because the response arrives later on the main thread and the
 * fragment may already have detached in onDestroy. A reply whose isSuccess is false is handled
 * like a failure, and its msg is shown to the user or in the empty layout.
 */
package com.pelrelix.studyabroad.ui.mine.notice.push;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.PushReadAllRep;
import com.pelrelix.studyabroad.data.user.PushReadAllReq;
import com.pelrelix.studyabroad.data.user.UserPushListRep;
import com.pelrelix.studyabroad.data.user.UserPushListReq;
import com.pelrelix.studyabroad.data.user.UserPushReadRep;
import com.pelrelix.studyabroad.data.user.UserPushReadReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class PushListPresenter extends BasePresenter<PushListView> {

    /**
     * Takes the fragment's EmptyLayout so it can hide it on success, or show the no-network state
     * with the server's message on failure.
     */
    public void getData(final UserPushListReq req, final EmptyLayout emptyLayout) {
        if (!isViewAttached()) return;

        PushListModel.getData(req, new MvpCallback<UserPushListRep>() {

            @Override
            public void onSuccess(UserPushListRep o) {
                if (!isViewAttached()) return;

                if (o.isSuccess()) {
                    emptyLayout.hide();
                    getView().showData(o);
                } else {
                    // A reply that arrived but reports failure still ends the refresh through
                    // showDataFailed.
                    emptyLayout.setEmptyMessage(o.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                    getView().showDataFailed();
                }
            }

            @Override
            public void onFailure(String s) {
                if (!isViewAttached()) return;

                emptyLayout.setEmptyMessage(s);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onError() {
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
     * Load-more failures leave the empty layout alone. They show a toast or showErr, then call
     * showMoreDataFailed so the fragment steps its page index back.
     */
    public void getMoreData(final UserPushListReq req) {
        if (!isViewAttached()) return;

        PushListModel.getData(req, new MvpCallback<UserPushListRep>() {


            @Override
            public void onSuccess(UserPushListRep o) {
                if (!isViewAttached()) return;

                if (o.isSuccess()) {
                    getView().showMoreData(o);
                } else {
                    getView().showToast(o.getMsg());
                    getView().showMoreDataFailed();
                }
            }

            @Override
            public void onFailure(String s) {
                if (!isViewAttached()) return;

                getView().showToast(s);
                getView().showMoreDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                getView().showErr();
                getView().showMoreDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Shows a loading indicator that the success, failure and error paths each hide again. pos is
     * passed unchanged to onPushReadSuccess.
     */
    public void onPushRead(final UserPushReadReq req, final int pos) {
        if (!isViewAttached()) return;
        getView().showLoading();

        PushListModel.onPushRead(req, new MvpCallback<UserPushReadRep>() {

            @Override
            public void onSuccess(UserPushReadRep o) {
                if (!isViewAttached()) return;

                getView().hideLoading();

                if (o.isSuccess()) {
                    getView().onPushReadSuccess(o,pos);
                } else {
                    // A rejected read leaves the row unread, so tapping it again sends another
                    // request.
                    getView().showToast(o.getMsg());
                }
            }

            @Override
            public void onFailure(String s) {
                if (!isViewAttached()) return;

                getView().hideLoading();

                getView().showToast(s);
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
     * Follows the same flow as onPushRead for the mark-all request, which the fragment's showData
     * starts.
     */
    public void onPushReadAll(final PushReadAllReq req) {
        if (!isViewAttached()) return;
        getView().showLoading();

        PushListModel.onPushReadAll(req, new MvpCallback<PushReadAllRep>() {

            @Override
            public void onSuccess(PushReadAllRep o) {
                if (!isViewAttached()) return;

                getView().hideLoading();

                if (o.isSuccess()) {
                    getView().onPushReadAllSuccess(o);
                } else {
                    getView().showToast(o.getMsg());
                }
            }

            @Override
            public void onFailure(String s) {
                if (!isViewAttached()) return;

                getView().hideLoading();

                getView().showToast(s);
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
}
