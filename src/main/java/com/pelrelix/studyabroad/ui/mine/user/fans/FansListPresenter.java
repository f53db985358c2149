/*
 * Drives a paged fans list and follow-back for a FansListView. getData loads the first page and
 * reports failure through the empty layout as well as the view. getMoreData fetches a later page
 * and reports failure only by toast, leaving the shown list alone. onFollowAdd follows one listed
 * user behind a loading dialog. All three use FansListModel; which page is fetched depends on the
 * request the caller builds.
 */
package com.pelrelix.studyabroad.ui.mine.user.fans;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.person.FansListRep;
import com.pelrelix.studyabroad.data.person.FansListReq;
import com.pelrelix.studyabroad.data.person.FollowAddRep;
import com.pelrelix.studyabroad.data.person.FollowAddReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

/**
 * Fans of one user, paged, with follow-back. Each callback checks isViewAttached again because
 * the fragment can go away while a request is in flight.
 */
public class FansListPresenter extends BasePresenter<FansListView> {

    /**
     * Used when the list starts empty or refreshes; the empty layout, not a dialog, shows errors
     * here.
     */
    public void getData(FansListReq req, final EmptyLayout emptyLayout) {
        if (!isViewAttached()) {
            return;
        }
        FansListModel.getData(req, new MvpCallback<FansListRep>() {
            @Override
            public void onSuccess(FansListRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                if (rep.isSuccess()) {
                    // The layout is hidden before showData so the rows become visible.
                    emptyLayout.hide();
                    getView().showData(rep);
                } else {
                    emptyLayout.setEmptyMessage(rep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                    // showDataFailed tells the view as well, because the empty layout alone does
                    // not reach it.
                    getView().showDataFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return;
                }
                emptyLayout.setEmptyMessage(msg);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * For a later page: errors must not cover rows already shown, so they go to a toast and
     * showMoreDataFailed instead of the empty layout.
     */
    public void getMoreData(FansListReq req) {
        if (!isViewAttached()) {
            return;
        }
        FansListModel.getData(req, new MvpCallback<FansListRep>() {
            @Override
            public void onSuccess(FansListRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                if (rep.isSuccess()) {
                    getView().showMoreData(rep);
                } else {
                    getView().showToast(rep.getMsg());
                    getView().showMoreDataFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(msg);
                getView().showMoreDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                // showErr takes the toast's place here, since no message arrives on this path.
                getView().showErr();
                getView().showMoreDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * position is handed back unchanged so the view updates the row that was tapped.
     */
    public void onFollowAdd(FollowAddReq req, final int position) {
        if (!isViewAttached()) {
            return;
        }
        // Loading is hidden on each reply path before the result is reported.
        getView().showLoading();
        FansListModel.onFollowAdd(req, new MvpCallback<FollowAddRep>() {
            @Override
            public void onSuccess(FollowAddRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (rep.isSuccess()) {
                    // Example: tapping follow on row 3 sends position 3, which comes back here
                    // with the reply.
                    getView().onFollowAddSuccess(rep, position);
                } else {
                    // On refusal no row changes; only the server's message is shown.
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
