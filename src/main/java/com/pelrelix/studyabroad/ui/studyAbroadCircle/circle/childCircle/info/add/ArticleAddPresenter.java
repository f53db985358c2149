/*
 * Drives the article-add screen's two requests through ArticleAddModel and turns each outcome into
 * calls on the attached ArticleAddView. Each request shows a loading indicator before it starts
 * and hides it on every outcome that arrives while the view is attached. Every step first checks
 * that the view is still attached, so nothing is called on a detached screen. Responses whose
 * success flag is false are reported as messages rather than as success callbacks.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.add;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.circle.ArticleAddRep;
import com.pelrelix.studyabroad.data.circle.ArticleAddReq;
import com.pelrelix.studyabroad.data.upload.UpLoadRep;
import com.pelrelix.studyabroad.data.upload.UpLoadReq;

public class ArticleAddPresenter extends BasePresenter<ArticleAddView> {


    /**
     * position is not sent with the request; it is carried through to the callback so the view can
     * match the result to the slot that started the upload.
     */
    public void onUpLoad(UpLoadReq upLoadReq, final int position) {

        if (!isViewAttached()) {
            return;
        }

        getView().showLoading();

        ArticleAddModel.onUpload(upLoadReq, new MvpCallback<UpLoadRep>() {
            @Override
            public void onSuccess(UpLoadRep data) {

                // The view can detach while the request is in flight, so attachment is checked
                // again before touching it; in that case hideLoading is not called.
                if (!isViewAttached()) {
                    return;
                }

                getView().hideLoading();

                if (data.isSuccess()) {
                    getView().onUpLoadSuccess(data,position);
                } else {
                    getView().showToast(data.getMsg());
                }
            }

            @Override
            public void onFailure(String errCode) {
                if (!isViewAttached()) {
                    return;
                }

                getView().hideLoading();

                getView().showToast(errCode);
            }

            @Override
            public void onError() {

                if (!isViewAttached()) {
                    return;
                }

                getView().hideLoading();

                // onError carries no detail, so the view can only show its generic error state.
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void onAddArticle(ArticleAddReq articleAddReq) {

        if (!isViewAttached()) {
            return;
        }

        getView().showLoading();

        ArticleAddModel.onAddArticle(articleAddReq, new MvpCallback<ArticleAddRep>() {
            @Override
            public void onSuccess(ArticleAddRep data) {

                if (!isViewAttached()) {
                    return;
                }

                getView().hideLoading();

                if (data.isSuccess()) {
                    getView().onAddArticleSuccess(data);
                } else {
                    // A rejected article flagged for sensitive words goes to its own view callback
                    // with the full response; any other rejection only shows the server message.
                    if(data.isSensitiveWord()){
                        getView().onShowSensitiveWord(data);
                    }else {
                        getView().showToast(data.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String errCode) {
                if (!isViewAttached()) {
                    return;
                }

                getView().hideLoading();

                getView().showToast(errCode);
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
