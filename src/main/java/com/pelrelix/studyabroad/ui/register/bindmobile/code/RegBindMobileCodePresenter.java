/*
 * Runs the two network steps of binding a phone: requesting a code, then saving the binding with
 * the entered code. Each public method returns early if no view is attached, shows loading, and
 * hands the request to RegBindMobileModel with a callback. Every callback rechecks attachment,
 * because the activity may be destroyed and detached while the request runs, and then hides
 * loading before reporting. An isSuccess reply calls the view's success method and any other reply
 * shows the server message. onFailure shows its error text and onError shows the generic error.
 */
package com.pelrelix.studyabroad.ui.register.bindmobile.code;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.BindMobileCodeRep;
import com.pelrelix.studyabroad.data.user.BindMobileCodeReq;
import com.pelrelix.studyabroad.data.user.BindMobileSaveRep;
import com.pelrelix.studyabroad.data.user.BindMobileSaveReq;
import com.pelrelix.studyabroad.ui.register.bindmobile.RegBindMobileModel;

public class RegBindMobileCodePresenter extends BasePresenter<RegBindMobileCodeView> {


    public void onBindMobileCode(BindMobileCodeReq bindMobileCodeReq) {

        // With no view attached nothing is sent, so a click during teardown starts neither a
        // request nor a loading indicator.
        if (!isViewAttached()) {
            return;
        }

        getView().showLoading();


        RegBindMobileModel.onBindMobileCode(bindMobileCodeReq, new MvpCallback<BindMobileCodeRep>() {
            @Override
            public void onSuccess(BindMobileCodeRep loginMobileCodeRep) {
                if (!isViewAttached()) {
                    return;
                }

                // Loading is hidden on every path that reaches the view, before the outcome is
                // shown.
                getView().hideLoading();
                if (loginMobileCodeRep.isSuccess()) {
                    getView().onGetCodeSuccess();
                } else {
                    // A reply that is not successful is reported with the reply's own message
                    // text.
                    getView().showToast(loginMobileCodeRep.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                if (!isViewAttached()) {
                    return;
                }

                getView().hideLoading();
                getView().showToast(error);
            }


            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }

                getView().hideLoading();
                // onError carries no text, so the generic error display is used instead of a
                // toast.
                getView().showErr();

            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * Same pattern as onBindMobileCode, but it submits the code for saving; success calls
     * onBindeSuccess, which chooses the next screen.
     */
    public void onBindMobileSave(BindMobileSaveReq bindMobileSaveReq) {

        if (!isViewAttached()) {
            return;
        }

        getView().showLoading();


        RegBindMobileModel.onBindMobileSave(bindMobileSaveReq, new MvpCallback<BindMobileSaveRep>() {
            @Override
            public void onSuccess(BindMobileSaveRep bindMobileSaveRep) {
                if (!isViewAttached()) {
                    return;
                }

                getView().hideLoading();
                if (bindMobileSaveRep.isSuccess()) {
                    getView().onBindeSuccess();
                } else {
                    getView().showToast(bindMobileSaveRep.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                if (!isViewAttached()) {
                    return;
                }

                getView().hideLoading();
                getView().showToast(error);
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
