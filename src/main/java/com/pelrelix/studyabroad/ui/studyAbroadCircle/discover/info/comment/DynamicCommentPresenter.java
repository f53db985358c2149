/*
 * Turns DynamicCommentModel and DiscoverModel replies into calls on the attached
 * DynamicCommentView and on a caller-supplied EmptyLayout. Each action returns early if no view is
 * attached. Each callback checks again, because the reply can arrive after the screen has
 * detached. First-page loads report through the EmptyLayout status. Load-more, like and reply
 * actions report through toasts, showErr and a loading indicator, which is hidden again on every
 * outcome that reaches an attached view.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.info.comment;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.dynamic.CommentReplyAddRep;
import com.pelrelix.studyabroad.data.dynamic.CommentReplyAddReq;
import com.pelrelix.studyabroad.data.dynamic.DynamicCommentIndexRep;
import com.pelrelix.studyabroad.data.dynamic.DynamicCommentIndexReq;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceRep;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceReq;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.DiscoverModel;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class DynamicCommentPresenter extends BasePresenter<DynamicCommentView> {

    /**
     * 获取评论列表
     *
     * @param req
     * @param emptyLayout
     */
    public void getData(DynamicCommentIndexReq req, EmptyLayout emptyLayout) {
        if (!isViewAttached()) {
            return;
        }
        DynamicCommentModel.getData(req, new MvpCallback<DynamicCommentIndexRep>() {
            @Override
            public void onSuccess(DynamicCommentIndexRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                // On success the empty layout is hidden and the whole reply is handed to the view
                // to render.
                if (rep.isSuccess()) {
                    emptyLayout.hide();
                    getView().showData(rep);
                } else {
                    // A failed reply with code 9998 shows the no-data state carrying the server's
                    // message; any other failed code shows the no-network state with that message.
                    if (rep.getCode() == 9998) {
                        emptyLayout.setNotdateText(rep.getMsg());
                        emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
                    } else {
                        emptyLayout.setEmptyMessage(rep.getMsg());
                        emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) {
                    return;
                }
                emptyLayout.setEmptyMessage(message);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {
                // This path carries no message, so only the no-network status is set, and it is
                // set without the view-attached check the other branches use.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }
        });
    }

    /**
     * 获取更多数据
     *
     * @param req
     */
    public void getMoreData(DynamicCommentIndexReq req) {
        if (!isViewAttached()) {
            return;
        }
        DynamicCommentModel.getMoreData(req, new MvpCallback<DynamicCommentIndexRep>() {
            @Override
            public void onSuccess(DynamicCommentIndexRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                // On a failed page the view gets both the server message and showMoreDataFailed,
                // so it can end its load-more state; a successful page is appended through
                // showMoreData.
                if (rep.isSuccess()) {
                    getView().showMoreData(rep);
                } else {
                    getView().showToast(rep.getMsg());
                    getView().showMoreDataFailed();
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(message);
                getView().showMoreDataFailed();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                // An error also ends the load-more state, after showErr, so the footer never stays
                // spinning.
                getView().showErr();
                getView().showMoreDataFailed();
            }
        });
    }


    /* 点赞评论 */

    public void onLikeChoice(LikeChoiceReq req, final int position) {
        if (!isViewAttached()) {
            return;
        }
        // Loading is shown before the request; each later branch that finds the view still
        // attached hides it before reporting.
        getView().showLoading();
        // Liking goes through DiscoverModel rather than this package's model, and the captured
        // position is passed back unchanged to showSuccess with the reply.
        DiscoverModel.onLikeChoice(req, new MvpCallback<LikeChoiceRep>() {
            @Override
            public void onSuccess(LikeChoiceRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (rep.isSuccess()) {
                    getView().showSuccess(rep, position);
                } else {
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(message);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showErr();
            }
        });
    }


    /*添加回复*/

    public void onCommentReplyAdd(CommentReplyAddReq req) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        DynamicCommentModel.onCommentReplyAdd(req, new MvpCallback<CommentReplyAddRep>() {
            @Override
            public void onSuccess(CommentReplyAddRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // Three outcomes: success hands the new reply to the view, a sensitive-word reply
                // goes to onShowSensitiveWord, and anything else is shown as a toast with the
                // server message.
                if (rep.isSuccess()) {
                    getView().showCommentSuccess(rep);
                } else if (rep.isSensitiveWord()) {
                    getView().onShowSensitiveWord(rep);
                } else {
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(message);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showErr();
            }
        });
    }
}
