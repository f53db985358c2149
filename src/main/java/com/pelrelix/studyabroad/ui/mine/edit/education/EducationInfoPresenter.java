/*
 * Sends one education entry to EducationInfoModel and reports the answer to EducationInfoView. It
 * checks that the view is still attached before the call and in every callback.
 */
package com.pelrelix.studyabroad.ui.mine.edit.education;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.EducationInfoSaveRep;
import com.pelrelix.studyabroad.data.user.EducationInfoSaveReq;

/**
 * Saves one education entry (a new one, or an existing one when the request carries its id).
 */
public class EducationInfoPresenter extends BasePresenter<EducationInfoView> {

    public void onEducationInfoSave(EducationInfoSaveReq req) {
        if (!isViewAttached()) {
            return;
        }
        // The dialog shown here is hidden first in each answer path, before the outcome is chosen.
        getView().showLoading();
        EducationInfoModel.onEducationInfoSave(req, new MvpCallback<EducationInfoSaveRep>() {
            @Override
            public void onSuccess(EducationInfoSaveRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // A plain success goes to onEducationInfoSaveSuccess. A failed save flagged for
                // sensitive words goes to onShowSensitiveWord with the response. Any other refusal
                // becomes a toast of the server's message.
                if (rep.isSuccess()) {
                    getView().onEducationInfoSaveSuccess();
                } else if (rep.isSensitiveWord()) {
                    getView().onShowSensitiveWord(rep);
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

            // onError carries no text, so the view's generic error is shown.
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
