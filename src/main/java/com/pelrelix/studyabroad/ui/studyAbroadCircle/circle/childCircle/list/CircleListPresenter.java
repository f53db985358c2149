/*
 * Runs circle-list requests for CircleListView and sorts each reply into a success or failure
 * callback. getData handles the first page and updates the EmptyLayout the fragment passes in.
 * getMoreData handles later pages through the view's load-more hooks. Every callback checks that
 * the view is still attached, because replies arrive later on the main thread.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.list;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.circle.CircleListsRep;
import com.pelrelix.studyabroad.data.circle.CircleListsReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class CircleListPresenter extends BasePresenter<CircleListView> {

    public void getData(CircleListsReq req, EmptyLayout emptyLayout) {
        if (!isViewAttached()) {
            return;
        }
        CircleListModel.getData(req, new MvpCallback<CircleListsRep>() {
            @Override
            public void onSuccess(CircleListsRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                if (rep.isSuccess()) {
                    emptyLayout.hide();
                    // The placeholder is hidden before the rows arrive, so a later empty page can
                    // set the no-data status again.
                    getView().showData(rep);
                } else {
                    emptyLayout.setEmptyMessage(rep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                    // Each first-page failure also calls showDataFailed so the pull-to-refresh
                    // spinner is ended.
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
     * Uses the same model call as getData; only the page number in the request differs.
     */
    public void getMoreData(CircleListsReq req) {
        if (!isViewAttached()) {
            return;
        }
        CircleListModel.getData(req, new MvpCallback<CircleListsRep>() {
            @Override
            public void onSuccess(CircleListsRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                if (rep.isSuccess()) {
                    getView().showMoreData(rep);
                } else {
                    getView().showToast(rep.getMsg());
                    // Each failed outcome calls showMoreDataFailed so the fragment rolls back its
                    // page counter and ends the load-more.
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
                getView().showErr();
                getView().showMoreDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
