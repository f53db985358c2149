/*
 * Drives the detail screen of one dynamic: it loads the dynamic and more of its comments, then
 * likes, adds comments and replies, reports, and deletes the dynamic, a comment or a reply. Each
 * public method returns at once when isViewAttached() is false. Otherwise it hands a request to a
 * static model method with an anonymous MvpCallback, and that callback checks the view again
 * before using getView(). Every method except getData and getMoreData calls showLoading first, and
 * each of their onSuccess, onFailure and onError paths calls hideLoading before reporting. Results
 * come in three kinds: a reply whose isSuccess() is false, onFailure with a message, and onError
 * with no message.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.info;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.dynamic.CommentAddRep;
import com.pelrelix.studyabroad.data.dynamic.CommentAddReq;
import com.pelrelix.studyabroad.data.dynamic.CommentReplyAddRep;
import com.pelrelix.studyabroad.data.dynamic.CommentReplyAddReq;
import com.pelrelix.studyabroad.data.dynamic.DynamicDelCommentReplyReq;
import com.pelrelix.studyabroad.data.dynamic.DynamicDelCommentReq;
import com.pelrelix.studyabroad.data.dynamic.DynamicDelReq;
import com.pelrelix.studyabroad.data.dynamic.DynamicInfoCommentRep;
import com.pelrelix.studyabroad.data.dynamic.DynamicInfoCommentReq;
import com.pelrelix.studyabroad.data.dynamic.DynamicInfoRep;
import com.pelrelix.studyabroad.data.dynamic.DynamicInfoReq;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceRep;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceReq;
import com.pelrelix.studyabroad.data.report.ReportIndexRep;
import com.pelrelix.studyabroad.data.report.ReportIndexReq;
import com.pelrelix.studyabroad.ui.home.note.info.NoteInfoModel;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.DiscoverModel;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class DynamicInfoPresenter extends BasePresenter<DynamicInfoView> {
    /**
     * Reports through the page's EmptyLayout as well as the view. On success the layout is hidden.
     * On every failure the layout is switched to a status, and showDataFailed is called.
     * emptyLayout is used on every path that runs past the attachment check, so callers must pass
     * a real layout.
     */
    public void getData(DynamicInfoReq req, final EmptyLayout emptyLayout) {
        // With no view attached the request is never sent, so no callback runs and the empty
        // layout is left as it was.
        if (!isViewAttached()) {
            return;
        }
        DynamicInfoModel.getData(req, new MvpCallback<DynamicInfoRep>() {
            @Override
            public void onSuccess(DynamicInfoRep repBean) {
                // The view is checked again here because it may have detached after the request
                // was sent, and getView() is used only after this check passes.
                if (!isViewAttached()) {
                    return;
                }
                // The layout is hidden before showData, so the content is handed over only once
                // the empty state is gone.
                if (repBean.isSuccess()) {
                    emptyLayout.hide();
                    getView().showData(repBean);
                } else {
                    // 9998: the dynamic is gone, show the "no data" state
                    if (repBean.getCode() == 9998) {
                        // The no-data status takes its text from setNotdateText, while the
                        // no-network status below uses setEmptyMessage, so each status is given
                        // its own message.
                        emptyLayout.setNotdateText(repBean.getMsg());
                        emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
                    }
                    else {
                        emptyLayout.setEmptyMessage(repBean.getMsg());
                        emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                    }
                    getView().showDataFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return;
                }
                // A transport failure is shown in the layout in the same way as a non-9998 server
                // error, so the user sees one failure state for both.
                emptyLayout.setEmptyMessage(msg);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                // onError carries no message, so only the status is changed here.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Loads further comments. Unlike getData, it never touches the empty layout and shows no
     * loading indicator. Failures appear as a toast or showErr and end the load-more, and the
     * content already loaded stays on screen.
     */
    public void getMoreData(DynamicInfoCommentReq req) {
        if (!isViewAttached()) {
            return;
        }
        DynamicInfoModel.getMoreData(req, new MvpCallback<DynamicInfoCommentRep>() {

            @Override
            public void onSuccess(DynamicInfoCommentRep repBean) {
                if (!isViewAttached()) {
                    return;
                }
                if (repBean.isSuccess()) {
                    getView().showMoreData(repBean);
                } else {
                    // The toast comes first, then showMoreDataFailed lets the view end its
                    // load-more state.
                    getView().showToast(repBean.getMsg());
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
                // showErr is used in place of a toast because onError has no message to show.
                getView().showErr();
                getView().showMoreDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * The like goes through DiscoverModel. position and replyPosition are not put into the
     * request; they are only handed back to showSuccess so the view can update the matching row.
     */
    public void onLikeChoice(LikeChoiceReq req, final int position, final int replyPosition) {
        if (!isViewAttached()) {
            return;
        }
        // The loading indicator is shown before the request, and each callback path below hides
        // it.
        getView().showLoading();
        DiscoverModel.onLikeChoice(req, new MvpCallback<LikeChoiceRep>() {
            @Override
            public void onSuccess(LikeChoiceRep repBean) {
                if (!isViewAttached()) {
                    return;
                }
                // hideLoading runs before the branch, so the indicator clears both on success and
                // when the server rejects the like.
                getView().hideLoading();
                if (repBean.isSuccess()) {
                    getView().showSuccess(repBean,position,replyPosition);
                } else {
                    // On a rejected like only the message is shown, and no like state in the view
                    // changes.
                    getView().showToast(repBean.getMsg());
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
     * Posts a top-level comment. A rejected reply is split in two: if isSensitiveWord() is true,
     * the whole reply goes to onShowSensitiveWord; otherwise only its message is shown as a toast.
     */
    public void onCommentAdd(CommentAddReq req) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        DynamicInfoModel.onCommentAdd(req, new MvpCallback<CommentAddRep>() {
            @Override
            public void onSuccess(CommentAddRep repBean) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (repBean.isSuccess()) {
                    getView().showCommentSuccess(repBean);
                } else {
                    // isSensitiveWord() is checked only after isSuccess() is false, so a
                    // successful reply never reaches onShowSensitiveWord.
                    if (repBean.isSensitiveWord()) {
                        getView().onShowSensitiveWord(repBean);
                    } else {
                        getView().showToast(repBean.getMsg());
                    }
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
     * Same flow as onCommentAdd but for a reply. The overload of showCommentSuccess is chosen at
     * compile time by the CommentReplyAddRep type.
     */
    public void onCommentReplyAdd(CommentReplyAddReq req) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        DynamicInfoModel.onCommentReplyAdd(req, new MvpCallback<CommentReplyAddRep>() {
            @Override
            public void onSuccess(CommentReplyAddRep repBean) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (repBean.isSuccess()) {
                    getView().showCommentSuccess(repBean);
                } else {
                    if (repBean.isSensitiveWord()) {
                        getView().onShowSensitiveWord(repBean);
                    } else {
                        getView().showToast(repBean.getMsg());
                    }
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
     * The report request goes through NoteInfoModel, and showReportSuccess receives the full
     * reply.
     */
    public void onReport(ReportIndexReq req) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        NoteInfoModel.onReport(req, new MvpCallback<ReportIndexRep>() {
            @Override
            public void onSuccess(ReportIndexRep repBean) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (repBean.isSuccess()) {
                    getView().showReportSuccess(repBean);
                } else {
                    getView().showToast(repBean.getMsg());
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
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Deletes the dynamic itself through DiscoverModel. The reply is a plain RepCode, so only its
     * success flag and message are used.
     */
    public void onDynamicDel(DynamicDelReq req) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        DiscoverModel.onDynamicDel(req, new MvpCallback<RepCode>() {
            @Override
            public void onSuccess(RepCode repBean) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (repBean.isSuccess()) {
                    getView().showDelSuccess(repBean);
                } else {
                    getView().showToast(repBean.getMsg());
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
     * position is not part of the request. It is passed back unchanged to showCommentDelSuccess so
     * the view knows which comment row to remove.
     */
    public void onCommentDel(DynamicDelCommentReq req, final int position) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        DynamicInfoModel.onCommentDel(req, new MvpCallback<RepCode>() {
            @Override
            public void onSuccess(RepCode repBean) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (repBean.isSuccess()) {
                    getView().showCommentDelSuccess(repBean,position);
                } else {
                    getView().showToast(repBean.getMsg());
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
     * Both indices are handed back unchanged to showReplyDelSuccess to locate the reply under its
     * comment. Neither index is sent to the model.
     */
    public void onReplyDel(DynamicDelCommentReplyReq req, final int position, final int replyPosition) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        DynamicInfoModel.onReplyDel(req, new MvpCallback<RepCode>() {
            @Override
            public void onSuccess(RepCode repBean) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (repBean.isSuccess()) {
                    getView().showReplyDelSuccess(repBean,position,replyPosition);
                } else {
                    getView().showToast(repBean.getMsg());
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
