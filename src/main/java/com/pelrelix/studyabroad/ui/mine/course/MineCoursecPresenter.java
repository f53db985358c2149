/*
 * Connects the course fragment to MineCoursecModel on two paths. getData handles page 1 and
 * reports failures through the fragment's EmptyLayout, while getMoreData reports failures as
 * messages and leaves the grid in place. Each callback checks isViewAttached again, because the
 * fragment can detach while a request is pending, and getView is only used after that check.
 */
package com.pelrelix.studyabroad.ui.mine.course;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.person.PersonEasyaJoinRep;
import com.pelrelix.studyabroad.data.person.PersonEasyaJoinReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class MineCoursecPresenter extends BasePresenter<MineCoursecView> {

    /**
     * The EmptyLayout is passed in so page-1 outcomes can switch it between hidden and the error
     * state. The fragment itself shows the loading state.
     */
    public void getData(PersonEasyaJoinReq req, EmptyLayout emptyLayout) {

        // With no view attached, no request is sent and no callback will follow.
        if (!isViewAttached()) {
            return;
        }

        MineCoursecModel.getData(req, new MvpCallback<PersonEasyaJoinRep>() {
            @Override
            public void onSuccess(PersonEasyaJoinRep information) {

                if (!isViewAttached()) {
                    return;
                }
                // isSuccess false means the server answered but refused. Its msg becomes the
                // empty-layout text.
                if (information.isSuccess()) {
                    // The empty layout is hidden before the rows are handed over, so a loading or
                    // error overlay does not cover the grid.
                    emptyLayout.hide();
                    getView().showData(information);
                } else {
                    emptyLayout.setEmptyMessage(information.getMsg());
                    // Every page-1 failure uses STATUS_NO_NET, which offers the retry that calls
                    // getData again.
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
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
                // Only the status changes here, because onError carries no text. Any earlier
                // message is not replaced in this method.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Load-more problems appear as a toast or showErr and end the load-more. The grid and the
     * empty layout are left unchanged.
     */
    public void getMoreData(PersonEasyaJoinReq req) {

        if (!isViewAttached()) {
            return;
        }

        MineCoursecModel.getData(req, new MvpCallback<PersonEasyaJoinRep>() {
            @Override
            public void onSuccess(PersonEasyaJoinRep information) {

                if (!isViewAttached()) {
                    return;
                }
                if (information.isSuccess()) {
                    getView().showMoreData(information);
                } else {
                    getView().showToast(information.getMsg());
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
                // showErr is used because onError carries no message to toast.
                getView().showErr();
                getView().showMoreDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
