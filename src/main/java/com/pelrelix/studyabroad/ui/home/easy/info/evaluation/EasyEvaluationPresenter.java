/*
 * Runs the comment save for the evaluation screen: shows loading, calls the model and then maps
 * the reply onto the view. Every callback rechecks that the view is still attached, because the
 * reply may arrive after the screen was destroyed and detached. A successful reply triggers
 * showSuccess, a sensitive-word reply takes the dialog path, and any other reply shows its message
 * as a toast.
 */
package com.pelrelix.studyabroad.ui.home.easy.info.evaluation;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.easya.EasyaCommentSave2Rep;
import com.pelrelix.studyabroad.data.index.easya.EasyaCommentSave2Req;

public class EasyEvaluationPresenter extends BasePresenter<EasyEvaluationView> {


    public void onCommentSave(EasyaCommentSave2Req req) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        EasyEvaluationModel.onCommentSave(req, new MvpCallback<EasyaCommentSave2Rep>() {
            @Override
            public void onSuccess(EasyaCommentSave2Rep data) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // Success is checked before the sensitive-word flag, so a reply with both set
                // counts as success.
                if (data.isSuccess()) {
                    getView().showSuccess();
                } else if (data.isSensitiveWord()) {
                    getView().onShowSensitiveWord(data);
                } else {
                    getView().showToast(data.getMsg());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(errorMsg);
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
