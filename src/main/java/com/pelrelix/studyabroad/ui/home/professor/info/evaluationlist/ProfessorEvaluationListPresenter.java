/*
 * Loads a professor's evaluations through ProfessorEvaluationListModel in pages and sends likes on
 * single rows, passing each outcome to ProfessorEvaluationListView. getData serves the first page
 * and reports its failures in the EmptyLayout, while getMoreData appends later pages.
 * onCommentLike wraps its request in the view's loading state. Each callback first checks that a
 * view is still attached, so replies arriving after detachView are dropped.
 */
package com.pelrelix.studyabroad.ui.home.professor.info.evaluationlist;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.teach.TeachCommentListRep;
import com.pelrelix.studyabroad.data.index.teach.TeachCommentListReq;
import com.pelrelix.studyabroad.data.index.teach.TeachCommentlikeRep;
import com.pelrelix.studyabroad.data.index.teach.TeachCommentlikeReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

/**
 * Pages through a professor's evaluations and sends likes/dislikes on them.
 */
public class ProfessorEvaluationListPresenter extends BasePresenter<ProfessorEvaluationListView> {

    /**
     * On success the empty layout is hidden before showData. On any failure it shows the
     * no-network status, with the server or failure message where there is one, and showDataFailed
     * ends the refresh.
     */
    public void getData(TeachCommentListReq req, final EmptyLayout emptyLayout) {
        if (!isViewAttached()) return;
        ProfessorEvaluationListModel.getData(req, new MvpCallback<TeachCommentListRep>() {
            @Override
            public void onSuccess(TeachCommentListRep rep) {
                if (!isViewAttached()) return;
                if (rep.isSuccess()) {
                    emptyLayout.hide();
                    getView().showData(rep);
                } else {
                    emptyLayout.setEmptyMessage(rep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                    getView().showDataFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) return;
                emptyLayout.setEmptyMessage(msg);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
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
     * Later pages: errors go to a toast so the rows already shown stay visible.
     */
    public void getMoreData(TeachCommentListReq req) {
        if (!isViewAttached()) return;
        // Uses the same model call as the first page; only the page carried in req differs, and
        // the caller sets it.
        ProfessorEvaluationListModel.getData(req, new MvpCallback<TeachCommentListRep>() {
            @Override
            public void onSuccess(TeachCommentListRep rep) {
                if (!isViewAttached()) return;
                if (rep.isSuccess()) {
                    // showMoreData only ever gets replies with isSuccess true, and the empty
                    // layout is not touched on this path.
                    getView().showMoreData(rep);
                } else {
                    getView().showToast(rep.getMsg());
                    getView().showMoreDataFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) return;
                getView().showToast(msg);
                getView().showMoreDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                // With no message to show, the view's generic showErr stands in for the toast, and
                // showMoreDataFailed still ends the load-more.
                getView().showErr();
                getView().showMoreDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The row position travels with the request so the view can redraw that row from the reply.
     */
    public void onCommentLike(TeachCommentlikeReq req, final int position) {
        if (!isViewAttached()) return;
        // Loading is shown before the request and hidden on every outcome, before any result or
        // message appears.
        getView().showLoading();
        ProfessorEvaluationListModel.onCommentLike(req, new MvpCallback<TeachCommentlikeRep>() {
            @Override
            public void onSuccess(TeachCommentlikeRep rep) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                if (rep.isSuccess()) {
                    getView().showSuccess(rep, position);
                } else {
                    // A refused like shows the server's msg and skips showSuccess, so the row is
                    // not redrawn.
                    getView().showToast(rep.getMsg());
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

            @Override
            public void onComplete() {

            }
        });
    }
}
