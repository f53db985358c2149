/*
 * Each method shows the loading indicator, hands the request to the matching ForgetPswModel call
 * and waits for the answer on the main thread. When it arrives, the method hides the indicator and
 * routes the result. A reply whose isSuccess is true reaches the view's success callback for that
 * step; otherwise the server's msg is toasted, and a transport error shows the view's generic
 * error. Every callback checks isViewAttached again first, because the view can be detached while
 * the request is running.
 */
package com.pelrelix.studyabroad.ui.login.forget;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.login.LoginCodeReq;
import com.pelrelix.studyabroad.data.login.ResetPasswordReq;
import com.pelrelix.studyabroad.data.register.MobileCodeReq;

/**
 * Drives the forgotten-password screen through ForgetPswModel; a refused step shows the server
 * message.
 */
public class ForgetPswPresenter extends BasePresenter<ForgetPswView> {

    public void onForgetCode(MobileCodeReq req) {
        // With no view attached nothing is sent, so no loading indicator is left showing with no
        // reply to hide it.
        if (!isViewAttached()) return;
        getView().showLoading();
        ForgetPswModel.onForgetCode(req, new MvpCallback<RepCode>() {
            @Override
            public void onSuccess(RepCode rep) {
                // Checked again because the reply arrives asynchronously and getView would have no
                // view to update after a detach.
                if (!isViewAttached()) return;
                getView().hideLoading();
                // For example, a reply whose isSuccess is false lands in the else branch: its msg
                // is toasted and onGetCodeSuccess is not called.
                if (rep.isSuccess()) {
                    getView().onGetCodeSuccess();
                } else {
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                getView().hideLoading();
                // The model passes no detail on errors, so only the view's generic error can be
                // shown.
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void onForgetCodeCheck(LoginCodeReq req) {
        if (!isViewAttached()) return;
        getView().showLoading();
        ForgetPswModel.onForgetCodeCheck(req, new MvpCallback<RepCode>() {
            @Override
            public void onSuccess(RepCode rep) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                if (rep.isSuccess()) {
                    // Only a code the server accepts reaches onCodeCheckSuccess; a rejected code
                    // is toasted in the branch below.
                    getView().onCodeCheckSuccess();
                } else {
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showToast(msg);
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

    public void onResetPassword(ResetPasswordReq req) {
        if (!isViewAttached()) return;
        getView().showLoading();
        ForgetPswModel.onResetPassword(req, new MvpCallback<RepCode>() {
            @Override
            public void onSuccess(RepCode rep) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                if (rep.isSuccess()) {
                    // onResetSuccess is the last success callback of the flow; any navigation
                    // after it is left to the view.
                    getView().onResetSuccess();
                } else {
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showToast(msg);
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
