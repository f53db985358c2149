/*
 * Runs the network actions of the article detail screen: loading the article, paging its comments,
 * liking, adding comments and replies, reporting, deleting the article, voting and deleting
 * comments or replies. A public method first checks isViewAttached(), most then call showLoading,
 * and each hands its request to a static model call with an anonymous MvpCallback. That callback's
 * result handlers check the view again, hide loading where it was shown, and send a successful
 * response to a matching ArticleInfoView method and a server refusal to a toast with the response
 * message. Index arguments are not read here, only carried to the success call.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.article;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.circle.ArticleDelRep;
import com.pelrelix.studyabroad.data.circle.ArticleDelReq;
import com.pelrelix.studyabroad.data.circle.ArticleInfoRep;
import com.pelrelix.studyabroad.data.circle.ArticleInfoReq;
import com.pelrelix.studyabroad.data.circle.CircleCommentAddRep;
import com.pelrelix.studyabroad.data.circle.CircleCommentAddReq;
import com.pelrelix.studyabroad.data.circle.CircleCommentReplyAddRep;
import com.pelrelix.studyabroad.data.circle.CircleCommentReplyAddReq;
import com.pelrelix.studyabroad.data.circle.CircleDelCommentReplyReq;
import com.pelrelix.studyabroad.data.circle.CircleDelCommentReq;
import com.pelrelix.studyabroad.data.circle.CircleInfoCommentRep;
import com.pelrelix.studyabroad.data.circle.CircleInfoCommentReq;
import com.pelrelix.studyabroad.data.circle.CircleLikeChoiceRep;
import com.pelrelix.studyabroad.data.circle.CircleLikeChoiceReq;
import com.pelrelix.studyabroad.data.circle.VoteChoiceRep;
import com.pelrelix.studyabroad.data.circle.VoteChoiceReq;
import com.pelrelix.studyabroad.data.report.ReportIndexRep;
import com.pelrelix.studyabroad.data.report.ReportIndexReq;
import com.pelrelix.studyabroad.ui.home.note.info.NoteInfoModel;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.CircleInfoModel;
import com.pelrelix.studyabroad.view.EmptyLayout;

/**
 * Holds no fields; what a callback needs later (the EmptyLayout, row positions) is captured as a
 * final parameter when the method is called.
 */
public class ArticleInfoPresenter extends BasePresenter<ArticleInfoView> {
    /**
     * Loads the article itself. Results go to the EmptyLayout rather than to toasts: success hides
     * it, and each failure path sets a status on it and calls showDataFailed. No showLoading is
     * called here.
     */
    public void getData(final ArticleInfoReq req, final EmptyLayout emptyLayout) {
        // When no view is attached the request is never sent.
        if (!isViewAttached()) {
            return;
        }
        ArticleInfoModel.getData(req, new MvpCallback<ArticleInfoRep>() {
            @Override
            public void onSuccess(ArticleInfoRep model) {
                // Checked again because the response can arrive after the first check; when the
                // view has detached, nothing is shown.
                if (!isViewAttached()) {
                    return;
                }

                if (model.isSuccess()) {
                    emptyLayout.hide();
                    getView().showData(model);
                } else if (model.getCode() == 9998) {
                    emptyLayout.setNotdateText(model.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
                    getView().showDataFailed();
                } else {
                    emptyLayout.setEmptyMessage(model.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                    getView().showDataFailed();
                }

            }

            @Override
            public void onFailure(String str) {
                if (!isViewAttached()) {
                    return;
                }
                // A transport failure that carries a message is shown the same way as a server
                // refusal that isn't 9998: the message goes into the empty view under the
                // no-network status.
                emptyLayout.setEmptyMessage(str);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                // onError carries no message, so only the status is set here.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            // onComplete is empty in every callback of this class; all work happens in the three
            // result handlers.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads further pages of comments. A failure shows a toast and ends the load-more, so comments
     * already on screen stay in place.
     */
    public void getMoreData(CircleInfoCommentReq req) {
        // Unlike getData, no path here touches an EmptyLayout or shows a loading indicator.
        if (!isViewAttached()) {
            return;
        }
        ArticleInfoModel.getMoreData(req, new MvpCallback<CircleInfoCommentRep>() {
            @Override
            public void onSuccess(CircleInfoCommentRep model) {
                if (!isViewAttached()) {
                    return;
                }

                if (model.isSuccess()) {
                    getView().showMoreData(model);
                } else {
                    getView().showToast(model.getMsg());
                    getView().showMoreDataFailed();
                }
            }

            @Override
            public void onFailure(String str) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(str);
                getView().showMoreDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                // An error gives showErr instead of a toast, but showMoreDataFailed is still
                // called.
                getView().showErr();
                getView().showMoreDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends a like; position and replyPosition are not read here, only handed back through
     * showSuccess together with the response.
     */
    public void onLikeChoice(CircleLikeChoiceReq req, final int position,final int replyPosition) {
        if (!isViewAttached()) {
            return;
        }
        // Loading is shown before the request and hidden first in each result handler, so it
        // clears on success, refusal and error alike; if the view detached first, the handlers
        // return before hideLoading.
        getView().showLoading();
        ArticleInfoModel.onLikeChoice(req, new MvpCallback<CircleLikeChoiceRep>() {
            @Override
            public void onSuccess(CircleLikeChoiceRep model) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (model.isSuccess()) {
                    getView().showSuccess(model, position,replyPosition);
                } else {
                    getView().showToast(model.getMsg());
                }
            }

            @Override
            public void onFailure(String str) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(str);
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
     * Posts a top-level comment. The response is tested in order: success, then the sensitive-word
     * flag, then a plain toast, so a response that is both successful and flagged is treated as
     * success.
     */
    public void onCommentAdd(CircleCommentAddReq req) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        ArticleInfoModel.onCommentAdd(req, new MvpCallback<CircleCommentAddRep>() {
            @Override
            public void onSuccess(CircleCommentAddRep model) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (model.isSuccess()) {
                    getView().showCommentSuccess(model);
                } else if (model.isSensitiveWord()) {
                    getView().onShowSensitiveWord(model);
                } else {
                    getView().showToast(model.getMsg());
                }
            }

            @Override
            public void onFailure(String str) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(str);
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
     * Same flow as onCommentAdd for a reply; the view tells them apart by which overload of
     * showCommentSuccess receives the response.
     */
    public void onCommentReplyAdd(CircleCommentReplyAddReq req) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        ArticleInfoModel.onCommentReplyAdd(req, new MvpCallback<CircleCommentReplyAddRep>() {
            @Override
            public void onSuccess(CircleCommentReplyAddRep model) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (model.isSuccess()) {
                    getView().showCommentSuccess(model);
                } else if (model.isSensitiveWord()) {
                    getView().onShowSensitiveWord(model);
                } else {
                    getView().showToast(model.getMsg());
                }
            }

            @Override
            public void onFailure(String str) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(str);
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
     * Reports through NoteInfoModel rather than ArticleInfoModel.
     */
    public void onReport(ReportIndexReq req) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        NoteInfoModel.onReport(req, new MvpCallback<ReportIndexRep>() {
            @Override
            public void onSuccess(ReportIndexRep model) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (model.isSuccess()) {
                    getView().showReportSuccess(model);
                } else {
                    getView().showToast(model.getMsg());
                }
            }

            @Override
            public void onFailure(String str) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(str);
            }

            // onError here hides loading without calling showErr, so the user sees no message for
            // an error.
            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Deletes the article through CircleInfoModel.onArticleDel; success goes to showDelSuccess, a
     * refusal to a toast with the server message.
     */
    public void onArticleDel(ArticleDelReq req) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        CircleInfoModel.onArticleDel(req, new MvpCallback<ArticleDelRep>() {
            @Override
            public void onSuccess(ArticleDelRep model) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (model.isSuccess()) {
                    getView().showDelSuccess(model);
                } else {
                    getView().showToast(model.getMsg());
                }
            }

            @Override
            public void onFailure(String str) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(str);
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
     * Submits a vote; on success the whole VoteChoiceRep goes to showVoteChoiceSuccess, with no
     * index carried.
     */
    public void onVoteChoice(VoteChoiceReq req) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        ArticleInfoModel.onVoteChoice(req, new MvpCallback<VoteChoiceRep>() {
            @Override
            public void onSuccess(VoteChoiceRep model) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (model.isSuccess()) {
                    getView().showVoteChoiceSuccess(model);
                } else {
                    getView().showToast(model.getMsg());
                }
            }

            @Override
            public void onFailure(String str) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(str);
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
     * Deletes a comment; the response is a bare RepCode, and position goes back with it to
     * showCommentDelSuccess.
     */
    public void onCommentDel(CircleDelCommentReq req, final int position) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        ArticleInfoModel.onCommentDel(req, new MvpCallback<RepCode>() {
            @Override
            public void onSuccess(RepCode model) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (model.isSuccess()) {
                    getView().showCommentDelSuccess(model, position);
                } else {
                    getView().showToast(model.getMsg());
                }
            }

            @Override
            public void onFailure(String str) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(str);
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
     * Deletes one reply; position and replyPosition pass to showReplyDelSuccess in the same order
     * as in onLikeChoice.
     */
    public void onReplyDel(CircleDelCommentReplyReq req,  final int position,final int replyPosition) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        ArticleInfoModel.onReplyDel(req, new MvpCallback<RepCode>() {
            @Override
            public void onSuccess(RepCode model) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (model.isSuccess()) {
                    getView().showReplyDelSuccess(model, position, replyPosition);
                } else {
                    getView().showToast(model.getMsg());
                }
            }

            @Override
            public void onFailure(String str) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(str);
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
