/*
 * Runs one password change for an attached ResetPswView. A loading dialog stays up for the whole
 * request and is hidden on every reply path. Then the presenter reports success, the server's
 * message, or a generic error.
 */
package com.pelrelix.studyabroad.ui.mine.setting.resetPsw;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.user.ResetPswReq;

/**
 * Changes the password; a wrong old password comes back as a reply message.
 */
public class ResetPswPresenter extends BasePresenter<ResetPswView> {

    public void onResetPsw(ResetPswReq req) {
        // With no view there is nothing to show loading on or report to, so no request is sent.
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        ResetPswModel.onResetPsw(req, new MvpCallback<RepCode>() {
            @Override
            public void onSuccess(RepCode rep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (rep.isSuccess()) {
                    getView().onResetPswSuccess();
                } else {
                    // On refusal the activity stays open and the user can correct the fields.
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
