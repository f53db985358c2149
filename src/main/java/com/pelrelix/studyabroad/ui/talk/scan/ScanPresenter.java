/*
 * Passes the join statistics request from the scan screen to ScanModel and reports the result on
 * the attached ScanView. Every callback checks that the view is still attached before using it,
 * because the reply can arrive after the scanner has finished.
 */
package com.pelrelix.studyabroad.ui.talk.scan;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.statistics.ShareGroupAddReq;

public class ScanPresenter extends BasePresenter<ScanView> {

    public void onShareGroupAdd(ShareGroupAddReq req) {
        // With no attached view, no request is sent at all.
        if (!isViewAttached()) {
            return;
        }
        ScanModel.onShareGroupAdd(req, new MvpCallback<RepCode>() {
            @Override
            public void onSuccess(RepCode response) {
                if (!isViewAttached()) {
                    return;
                }
                // On success it only hides the loading indicator. The contents of RepCode are not
                // examined.
                getView().hideLoading();


            }

            @Override
            public void onFailure(String errorMsg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(errorMsg);
            }

            // Network and parsing errors end in the generic error display.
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
