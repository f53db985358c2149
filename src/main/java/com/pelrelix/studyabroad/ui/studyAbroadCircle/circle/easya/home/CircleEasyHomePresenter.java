/*
 * Turns list replies into view updates for the fragment's two paths. getData serves a refresh and
 * also drives the EmptyLayout it is passed, while getMoreData serves a load-more and reports
 * problems through the view's showToast and showErr. Both fetch through CircleEasyHomeModel and
 * check isViewAttached before sending and again in each callback, because the reply arrives later
 * and onDestroy may have detached the view by then. Every failure branch ends in the matching
 * failed method, which stops the refresh or load-more indicator.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.home;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.easya.EasyaListRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaListReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class CircleEasyHomePresenter extends BasePresenter<CircleEasyHomeView> {

    public void getData(EasyaListReq easyaListReq, final EmptyLayout emptyLayout){
        if (!isViewAttached()) return;
        CircleEasyHomeModel.getData(easyaListReq,new MvpCallback<EasyaListRep>() {
                    @Override
                    public void onSuccess(EasyaListRep rep) {
                        if (!isViewAttached()){
                            return;
                        }
                        // A reply marked unsuccessful is shown like a transport failure: its
                        // message goes into the empty layout with the no-network status.
                        if (rep.isSuccess()) {
                            // Hidden before showData so that showData can still set the no-data
                            // state for an empty page afterwards.
                            emptyLayout.hide();
                            getView().showData(rep);
                        } else {
                            emptyLayout.setEmptyMessage(rep.getMsg());
                            emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                            getView().showDataFailed();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (!isViewAttached()){
                            return;
                        }
                        emptyLayout.setEmptyMessage(msg);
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

    public void getMoreData(EasyaListReq easyaListReq){
        if (!isViewAttached()) return;
        CircleEasyHomeModel.getData(easyaListReq,new MvpCallback<EasyaListRep>() {
                    @Override
                    public void onSuccess(EasyaListRep rep) {
                        if (!isViewAttached()){
                            return;
                        }
                        if (rep.isSuccess()) {
                            getView().showMoreData(rep);
                        } else {
                            // Rows already loaded stay on screen, and the failure is reported only
                            // as a toast.
                            getView().showToast(rep.getMsg());
                            getView().showMoreDataFailed();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (!isViewAttached()){
                            return;
                        }
                        getView().showToast(msg);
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
