/*
 * Drives the two steps of binding an e-mail address: onBindEmailCode asks BindEmailModel to send a
 * code, and onBindEmail submits the bind. Each method returns without sending anything when no
 * view is attached; otherwise it shows loading before the request. When the view is still
 * attached, onSuccess, onFailure and onError each hide loading and then report. A successful
 * RepCode calls the matching view hook, an unsuccessful one toasts the server's message, onFailure
 * toasts its own message, and onError falls back to the view's generic showErr.
 */
package com.pelrelix.studyabroad.ui.mine.edit.email;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.login.BindEmailReq;
import com.pelrelix.studyabroad.data.user.BindEmailCodeReq;

/**
 * Sends the e-mail code and binds the address.
 */
public class BindEmailPresenter extends BasePresenter<BindEmailView> {

    public void onBindEmailCode(BindEmailCodeReq req) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        BindEmailModel.onBindEmailCode(req, new MvpCallback<RepCode>() {
            @Override
            public void onSuccess(RepCode rep) {
                // The reply arrives later and may come after detachView, so a detached view is
                // left untouched.
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // The server can answer normally yet refuse, so isSuccess decides between the
                // success hook and a toast of its message.
                if (rep.isSuccess()) {
                    getView().onGetCodeSuccess();
                } else {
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
                // onError carries no message, so the generic error display is used instead of a
                // toast.
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void onBindEmail(BindEmailReq req) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        BindEmailModel.onBindEmail(req, new MvpCallback<RepCode>() {
            @Override
            public void onSuccess(RepCode rep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (rep.isSuccess()) {
                    getView().onBindEmailSuccess();
                } else {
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
