/*
 * Drives the e-mail registration screen by showing the loading state, calling EmailRegisterModel
 * and routing the reply to EmailRegisterView. A reply with its success flag set reaches
 * onRegisterSuccess, a refused reply shows the server's message as a toast, and a network or parse
 * error shows the generic error view.
 */
package com.pelrelix.studyabroad.ui.register.email;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.register.EmailRegisterReq;
import com.pelrelix.studyabroad.data.register.RegisterRep;

/**
 * Registers an account by e-mail address and password through EmailRegisterModel.
 */
public class EmailRegisterPresenter extends BasePresenter<EmailRegisterView> {

    public void onEmailRegister(EmailRegisterReq req) {
        // Nothing is sent while no view is attached, so no spinner is started without a screen.
        if (!isViewAttached()) return;
        getView().showLoading();
        EmailRegisterModel.onEmailRegister(req, new MvpCallback<RegisterRep>() {
            @Override
            public void onSuccess(RegisterRep rep) {
                // Checked again because the reply can arrive after the screen has gone.
                if (!isViewAttached()) return;
                getView().hideLoading();
                if (rep.isSuccess()) {
                    getView().onRegisterSuccess(rep);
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
