/*
 * Requests one course's detail from EasyInfoModel and hands a successful reply to the attached
 * EasyInfoView. Every failure path is reported only on the caller's empty layout, with no view
 * callback.
 */
package com.pelrelix.studyabroad.ui.home.easy.info;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.easya.EasyaInfoRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaInfoReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

/**
 * Loads a course's detail (one entry per professor) for EasyInfoActivity.
 */
public class EasyInfoPresenter extends BasePresenter<EasyInfoView> {

    /**
     * The empty layout hides on success, or shows the server message or the network error.
     */
    public void getEasyInfo(EasyaInfoReq req, final EmptyLayout emptyLayout) {
        // Skips the request entirely when no view is attached. The callbacks repeat the check
        // because the view may detach before the reply arrives.
        if (!isViewAttached()) return;
        EasyInfoModel.getEasyInfo(req, new MvpCallback<EasyaInfoRep>() {
            @Override
            public void onSuccess(EasyaInfoRep rep) {
                if (!isViewAttached()) return;
                if (rep.isSuccess()) {
                    emptyLayout.hide();
                    getView().showData(rep);
                } else {
                    // A reply marked unsuccessful is shown with its server message, under the same
                    // no-network status used for transport failures.
                    emptyLayout.setEmptyMessage(rep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) return;
                emptyLayout.setEmptyMessage(msg);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                // With no message available, only the status is set.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
