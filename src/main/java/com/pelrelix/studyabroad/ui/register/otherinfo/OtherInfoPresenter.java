/*
 * Saves the personal-details step through OtherInfoModel and reports the outcome to OtherInfoView,
 * keeping a loading state up while the request is out. Only a reply with its success flag set
 * reaches onPersonDataSaveSuccess. A refusal shows the server's message, and a network or parse
 * error shows the generic error view.
 */
package com.pelrelix.studyabroad.ui.register.otherinfo;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.PersonDataSaveRep;
import com.pelrelix.studyabroad.data.user.PersonDataSaveReq;

/**
 * Saves the sign-up step's sex, birthday and home city through OtherInfoModel.
 */
public class OtherInfoPresenter extends BasePresenter<OtherInfoView> {

    public void onPersonDataSave(PersonDataSaveReq req) {
        // With no view attached the request is not sent at all.
        if (!isViewAttached()) return;
        getView().showLoading();
        OtherInfoModel.onPersonDataSave(req, new MvpCallback<PersonDataSaveRep>() {
            @Override
            public void onSuccess(PersonDataSaveRep rep) {
                // The reply may land after the screen has left, so attachment is checked before
                // the view is touched.
                if (!isViewAttached()) return;
                getView().hideLoading();
                if (rep.isSuccess()) {
                    getView().onPersonDataSaveSuccess();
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

            // Each failure path hides the loading state first, so the screen is never left
            // blocked.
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
