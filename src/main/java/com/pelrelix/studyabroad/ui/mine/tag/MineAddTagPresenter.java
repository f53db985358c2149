/*
 * Mediates between the add-tag screen and the network models for two requests: saving the tag
 * label and checking a typed tag for sensitive words. Each request shows loading on the attached
 * view. On every callback it first rechecks that the view is still attached, because the reply can
 * arrive after the activity has been destroyed and detached. The reply's success flag decides
 * whether the view gets the data or a message.
 */
package com.pelrelix.studyabroad.ui.mine.tag;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.UserLabelSaveRep;
import com.pelrelix.studyabroad.data.user.UserLabelSaveReq;
import com.pelrelix.studyabroad.data.usercommon.CheckSensitiveWordsRep;
import com.pelrelix.studyabroad.data.usercommon.CheckSensitiveWordsReq;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.topic.create.CreateTopicModel;

public class MineAddTagPresenter extends BasePresenter<MineAddTagView> {

    /**
     * 保存标签
     */
    public void onLabelSave(UserLabelSaveReq req) {
        // Without an attached view there is no one to show results to, so the request is not sent.
        if (!isViewAttached()) return;
        getView().showLoading();
        MineAddTagModel.onLabelSave(req, new MvpCallback<UserLabelSaveRep>() {
            @Override
            public void onComplete() {


            }

            @Override
            public void onSuccess(UserLabelSaveRep model) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                // A reply that parsed but reports failure shows its server message as a toast and
                // keeps the screen open.
                if (model.isSuccess()) {
                    getView().showData(model);
                } else {
                    getView().showToast(model.getMsg());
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
        });
    }
    /**
     * 检验是否包含敏感词
     */
    public void onCheckSensitive(CheckSensitiveWordsReq req) {
        if (!isViewAttached()) return;
        getView().showLoading();
        // The sensitive-word check reuses the topic-creation model's request.
        CreateTopicModel.onCheckSensitive(req, new MvpCallback<CheckSensitiveWordsRep>() {
            @Override
            public void onComplete() {


            }

            @Override
            public void onSuccess(CheckSensitiveWordsRep model) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                // There are three outcomes: a passing word reaches showData, a word flagged as
                // sensitive opens the dialog through onShowSensitiveWord, and any other failure
                // shows the server message.
                if (model.isSuccess()) {
                    getView().showData(model);
                }
                else if(model.isSensitiveWord()){
                    getView().onShowSensitiveWord(model);
                }
                else {
                    getView().showToast(model.getMsg());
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
                // Transport or parsing errors show the generic error state instead of a server
                // message.
                getView().showErr();
            }
        });
    }

}
