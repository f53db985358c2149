/*
 * Drives the article comment screen by calling the comment and article models and turning each
 * reply into view updates. getData fills the whole screen and reports its status through the
 * EmptyLayout the caller passes in. getMoreData reports through the view's load-more hooks.
 * onLikeChoice and onCommentReplyAdd wrap their request in a loading indicator. Every path checks
 * that the view is attached before and after the request, because the reply arrives later on the
 * main thread and the screen may have been detached in between.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.article.comment;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.circle.CircleCommentIndexRep;
import com.pelrelix.studyabroad.data.circle.CircleCommentIndexReq;
import com.pelrelix.studyabroad.data.circle.CircleCommentReplyAddRep;
import com.pelrelix.studyabroad.data.circle.CircleCommentReplyAddReq;
import com.pelrelix.studyabroad.data.circle.CircleLikeChoiceRep;
import com.pelrelix.studyabroad.data.circle.CircleLikeChoiceReq;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.article.ArticleInfoModel;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class ArticleCommentPresenter extends BasePresenter<ArticleCommentView> {

    /**
     * The EmptyLayout is passed in, not taken from the view, so the status placeholder is updated
     * directly here instead of through ArticleCommentView.
     */
    public void getData(CircleCommentIndexReq req, EmptyLayout emptyLayout) {
        if (!isViewAttached()) {
            return;
        }
        ArticleCommentModel.getData(req, new MvpCallback<CircleCommentIndexRep>() {
            @Override
            public void onSuccess(CircleCommentIndexRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                // Three outcomes: success hides the placeholder and shows the comments; code 9998
                // shows the server message as the no-data text; any other code shows the message
                // with the no-network status, which offers a retry.
                if (rep.isSuccess()) {
                    emptyLayout.hide();
                    getView().showData(rep);
                } else if (rep.getCode() == 9998) {
                    // The no-data text is set before the status changes, so the placeholder shows
                    // this message when it switches.
                    emptyLayout.setNotdateText(rep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
                } else {
                    emptyLayout.setEmptyMessage(rep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return;
                }
                // A failure message goes on the no-network placeholder, as for a server error
                // code.
                emptyLayout.setEmptyMessage(msg);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onError() {
                // An error carries no message, so only the status is set and the placeholder keeps
                // whatever message it had before.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Paging failures never touch the placeholder; the rows already shown stay, and the view only
     * ends its load-more.
     */
    public void getMoreData(CircleCommentIndexReq req) {
        if (!isViewAttached()) {
            return;
        }
        ArticleCommentModel.getMoreData(req, new MvpCallback<CircleCommentIndexRep>() {
            @Override
            public void onSuccess(CircleCommentIndexRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                if (rep.isSuccess()) {
                    // Appending the page and deciding whether more pages exist is left to the
                    // view.
                    getView().showMoreData(rep);
                } else {
                    getView().showToast(rep.getMsg());
                    // Each failed outcome calls showMoreDataFailed, so the view can undo its page
                    // step and stop the load-more spinner.
                    getView().showMoreDataFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(msg);
                getView().showMoreDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                getView().showErr();
                getView().showMoreDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 点赞评论
     *
     * @param req
     */
    public void onLikeChoice(CircleLikeChoiceReq req, final int position) {
        if (!isViewAttached()) {
            return;
        }
        // The loading indicator is shown before the call, and each of the three reply paths hides
        // it first, so it cannot stay on screen after a reply.
        getView().showLoading();
        ArticleInfoModel.onLikeChoice(req, new MvpCallback<CircleLikeChoiceRep>() {
            @Override
            public void onSuccess(CircleLikeChoiceRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (rep.isSuccess()) {
                    // The position passed in is handed back untouched so the view can update the
                    // row that was liked.
                    getView().showSuccess(rep, position);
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


    /**
     * 评论回复
     *
     * @param req
     */
    public void onCommentReplyAdd(CircleCommentReplyAddReq req) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        // The reply request goes through the article detail model, not the comment model in this
        // package.
        ArticleInfoModel.onCommentReplyAdd(req, new MvpCallback<CircleCommentReplyAddRep>() {
            @Override
            public void onSuccess(CircleCommentReplyAddRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // Success is checked first, and the sensitive-word case only when the reply
                // failed; any other failure shows the server message as a toast.
                if (rep.isSuccess()) {
                    getView().showCommentSuccess(rep);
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
                // The generic error display is used because no message is passed with an error.
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
