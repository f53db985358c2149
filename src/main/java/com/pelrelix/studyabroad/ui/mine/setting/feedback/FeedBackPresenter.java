/*
 * Runs one feedback send for FeedBackView: it shows loading, calls FeedBackModel.onAdvice and,
 * while the view is still attached, hides loading before reporting. A successful reply ends in
 * onAdviceSuccess and a sensitive-word reply in onShowSensitiveWord. Any other reply, like
 * onFailure, ends in a toast, and onError ends in showErr.
 */
package com.pelrelix.studyabroad.ui.mine.setting.feedback;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.advice.AdviceIndexReq;

/**
 * Sends the feedback text.
 */
public class FeedBackPresenter extends BasePresenter<FeedBackView> {

    public void onAdvice(AdviceIndexReq req) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        FeedBackModel.onAdvice(req, new MvpCallback<RepCode>() {
            @Override
            public void onSuccess(RepCode rep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (rep.isSuccess()) {
                    getView().onAdviceSuccess();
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
