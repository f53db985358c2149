/*
 * Both methods follow one pattern: return at once if no view is attached, show the loading dialog,
 * call the static RegisterModel request, then in every callback re-check the view before hiding
 * the dialog and reporting. Only getMobileCode toasts the server message on success as well;
 * onRegister toasts it only on a refusal.
 */
package com.pelrelix.studyabroad.ui.register;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.register.MobileCodeRep;
import com.pelrelix.studyabroad.data.register.MobileCodeReq;
import com.pelrelix.studyabroad.data.register.RegisterRep;
import com.pelrelix.studyabroad.data.register.RegisterReq;

/**
 * Requests the registration SMS code and registers the phone account through RegisterModel.
 */
public class RegisterPresenter extends BasePresenter<RegisterView> {

    public void getMobileCode(MobileCodeReq req) {
        // With no view attached the request is not sent at all, so no loading dialog is left that
        // could never be hidden.
        if (!isViewAttached()) return;
        getView().showLoading();
        RegisterModel.getMobileCode(req, new MvpCallback<MobileCodeRep>() {
            @Override
            public void onSuccess(MobileCodeRep rep) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                // The server message ("code sent" or the reason it was not) is shown either way.
                getView().showToast(rep.getMsg());
                // The view hears of a sent code only when isSuccess holds; a refusal ends after
                // the toast.
                if (rep.isSuccess()) {
                    getView().onGetCodeSuccess();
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
                // onError carries no text, so the view shows its own generic error.
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void onRegister(RegisterReq req) {
        if (!isViewAttached()) return;
        getView().showLoading();
        RegisterModel.onRegister(req, new MvpCallback<RegisterRep>() {
            @Override
            public void onSuccess(RegisterRep rep) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                if (rep.isSuccess()) {
                    // On success the view receives the whole reply; a refusal reaches it only as
                    // the server message.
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
