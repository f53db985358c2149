/*
 * Loads circle-list pages for ChoiceCircleView through CircleListModel and routes each outcome to
 * the view. getData serves page 1 and also drives the EmptyLayout it is given, while getMoreData
 * serves later pages and reports problems without touching that layout. No request is sent when no
 * view is attached, and every callback checks again, since the screen may be detached while the
 * request is in flight. Each load has three failure routes: a reply whose success flag is false,
 * onFailure with a message, and onError without one.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.choice;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.circle.CircleListsRep;
import com.pelrelix.studyabroad.data.circle.CircleListsReq;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.list.CircleListModel;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class ChoiceCirclePresenter extends BasePresenter<ChoiceCircleView> {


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
                    // hide runs before showData, so an empty first page can still switch the
                    // layout to its no-data state.
                    emptyLayout.hide();
                    getView().showData(rep);
                } else {
                    // A reply refused by the server shows its message under the no-network status,
                    // and showDataFailed ends the refresh.
                    emptyLayout.setEmptyMessage(rep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                    getView().showDataFailed();
                }
            }

            @Override
            public void onFailure(String str) {
                if (!isViewAttached()) {
                    return;
                }
                emptyLayout.setEmptyMessage(str);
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
     * Problems here show a toast or error and end the load-more, so rows already loaded stay on
     * screen.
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
                    // showMoreDataFailed steps the activity's page number back, so the same page
                    // is asked for on the next load-more.
                    getView().showMoreDataFailed();
                }
            }

            @Override
            public void onFailure(String str) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(str);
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

}
