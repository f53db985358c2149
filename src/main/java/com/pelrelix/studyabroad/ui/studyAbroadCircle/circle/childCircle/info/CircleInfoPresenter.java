/*
 * Drives the circle detail screen: loading the article list and further pages, joining and leaving
 * the circle, reporting, and deleting an article. Each action returns at once when no view is
 * attached; otherwise it calls a static model method and handles the reply in an MvpCallback.
 * Requests are not cancelled, so each callback that touches the view checks attachment again
 * first. A reply with its success flag set goes to the matching view method, and a reply without
 * it shows the server's message. Join, exit, report and delete show a spinner before the request
 * and hide it in their callbacks.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.circle.ArticleDelRep;
import com.pelrelix.studyabroad.data.circle.ArticleDelReq;
import com.pelrelix.studyabroad.data.circle.ArticleListsRep;
import com.pelrelix.studyabroad.data.circle.ArticleListsReq;
import com.pelrelix.studyabroad.data.circle.CircleExitRep;
import com.pelrelix.studyabroad.data.circle.CircleExitReq;
import com.pelrelix.studyabroad.data.circle.CircleJoinRep;
import com.pelrelix.studyabroad.data.circle.CircleJoinReq;
import com.pelrelix.studyabroad.data.report.ReportIndexRep;
import com.pelrelix.studyabroad.data.report.ReportIndexReq;
import com.pelrelix.studyabroad.ui.home.note.info.NoteInfoModel;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class CircleInfoPresenter extends BasePresenter<CircleInfoView> {
    /**
     * 获取圈子详情文章列表
     *
     * @param dataReq
     * @param emptyLayout
     */
    public void getData(ArticleListsReq dataReq, final EmptyLayout emptyLayout) {
        if (!isViewAttached()) {
            return;
        }
        // The first page reports its state through the EmptyLayout rather than toasts, so the
        // whole list area can switch between content and an error screen.
        CircleInfoModel.getData(dataReq, new MvpCallback<ArticleListsRep>() {
            @Override
            public void onSuccess(ArticleListsRep repCode) {
                if (!isViewAttached()) {
                    return;
                }
                if (repCode.isSuccess()) {
                    // Hiding the empty layout before showData reveals the list the view is about
                    // to fill.
                    emptyLayout.hide();
                    getView().showData(repCode);
                } else {
                    emptyLayout.setEmptyMessage(repCode.getMsg());
                    // A reply without the success flag uses the same no-network status as a
                    // transport error, with the server's message as its text.
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                    getView().showDataFailed();
                }
            }

            @Override
            public void onFailure(String errorCode) {
                if (!isViewAttached()) {
                    return;
                }
                emptyLayout.setEmptyMessage(errorCode);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                // No message is set on this path, so the layout keeps whatever text it already
                // had.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取圈子详情文章列表
     *
     * @param dataReq
     */
    public void getMoreData(ArticleListsReq dataReq) {
        // Load-more leaves the rows already loaded on screen and reports problems as toasts. Every
        // failing path calls showMoreDataFailed so the view can end its load-more state.
        if (!isViewAttached()) {
            return;
        }
        CircleInfoModel.getData(dataReq, new MvpCallback<ArticleListsRep>() {
            @Override
            public void onSuccess(ArticleListsRep repCode) {
                if (!isViewAttached()) {
                    return;
                }
                if (repCode.isSuccess()) {
                    getView().showMoreData(repCode);
                } else {
                    getView().showToast(repCode.getMsg());
                    getView().showMoreDataFailed();
                }
            }

            @Override
            public void onFailure(String errorCode) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(errorCode);
                getView().showMoreDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                getView().showErr();
                getView().showMoreDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 加入圈子
     *
     * @param dataReq
     */
    public void onJoin(CircleJoinReq dataReq) {
        if (!isViewAttached()) {
            return;
        }
        // The spinner is shown before the request. When the view is still attached, each of
        // onSuccess, onFailure and onError hides it, so any new path must hide it too.
        getView().showLoading();
        CircleInfoModel.onJoin(dataReq, new MvpCallback<CircleJoinRep>() {
            @Override
            public void onSuccess(CircleJoinRep circleJoinRep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // Only a reply with its success flag set reaches onJoinSuccess; otherwise the
                // server's message is toasted.
                if (circleJoinRep.isSuccess()) {
                    getView().onJoinSuccess(circleJoinRep);
                } else {
                    getView().showToast(circleJoinRep.getMsg());
                }
            }

            @Override
            public void onFailure(String errorCode) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(errorCode);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                getView().hideLoading();
                // showErr takes no text, because the model drops the cause of a transport error
                // before it gets here.
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 退出圈子
     *
     * @param dataReq
     */
    public void onExit(CircleExitReq dataReq) {
        if (!isViewAttached()) {
            return;
        }
        // Mirrors onJoin against the exit request.
        getView().showLoading();
        CircleInfoModel.onExit(dataReq, new MvpCallback<CircleExitRep>() {
            @Override
            public void onSuccess(CircleExitRep repCode) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (repCode.isSuccess()) {
                    getView().onExitSuccess(repCode);
                } else {
                    getView().showToast(repCode.getMsg());
                }
            }

            @Override
            public void onFailure(String errorCode) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(errorCode);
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


    /**
     * 举报
     *
     * @param dataReq
     */
    public void onReport(ReportIndexReq dataReq) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        // Reuses NoteInfoModel's report request with the same callback contract.
        NoteInfoModel.onReport(dataReq, new MvpCallback<ReportIndexRep>() {
            @Override
            public void onSuccess(ReportIndexRep repCode) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                if (repCode.isSuccess()) {
                    getView().showReportSuccess(repCode);
                } else {
                    getView().showToast(repCode.getMsg());
                }
            }

            @Override
            public void onFailure(String errorCode) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showToast(errorCode);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                // This error path hides the spinner but shows no message.
                getView().hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 文章删除
     *
     * @param dataReq
     * @param position
     */
    public void onArticleDel(ArticleDelReq dataReq, final int position) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        // position is not sent to the server. The callback captures it and hands it to
        // showDelSuccess so the view knows which row was deleted.
        CircleInfoModel.onArticleDel(dataReq, new MvpCallback<ArticleDelRep>() {
            @Override
            public void onSuccess(ArticleDelRep repCode) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (repCode.isSuccess()) {
                    getView().showDelSuccess(repCode, position);
                } else {
                    getView().showToast(repCode.getMsg());
                }
            }

            @Override
            public void onFailure(String errorCode) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(errorCode);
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
