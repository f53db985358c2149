/*
 * Drives the professor info view through four server actions: comment like, group join, classroom
 * join and classroom exit. Each method returns at once if no view is attached, then shows loading
 * and calls the model. When the reply arrives on the main thread, it checks attachment again,
 * hides loading, and passes the result, a message or a generic error to the view. Only the
 * comment-like path checks the reply's success flag; the others pass the reply on as it is.
 */
package com.pelrelix.studyabroad.ui.home.easy.info.professor;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.index.easya.EasyaCommentLikeRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaCommentLikeReq;
import com.pelrelix.studyabroad.data.index.easya.EasyaTeachExitReq;
import com.pelrelix.studyabroad.data.index.easya.EasyaTeachJoinReq;
import com.pelrelix.studyabroad.data.index.easya.EaysaAddGroupRep;
import com.pelrelix.studyabroad.data.index.easya.EaysaAddGroupReq;
import com.pelrelix.studyabroad.ui.home.easy.info.EasyInfoModel;

public class EasyProfessorInfoPresenter extends BasePresenter<EasyProfessorInfoView> {

    /**
     * position is captured by the callback and handed back unchanged with the reply, so the view
     * knows which evaluation row to update.
     */
    public void onCommentLike(EasyaCommentLikeReq req,final int position) {
        if (!isViewAttached()) return;
        getView().showLoading();
        EasyProfessorInfoModel.onCommentLike(req, new MvpCallback<EasyaCommentLikeRep>() {
            @Override
            public void onSuccess(EasyaCommentLikeRep rep) {
                // The reply may arrive after the view has gone, so attachment is checked again
                // before any view call. Loading is then hidden in every branch that reaches the
                // view.
                if (!isViewAttached()) return;
                getView().hideLoading();
                if (rep.isSuccess()) {
                    getView().showSuccess(rep,position);
                } else {
                    // A reply that is not successful shows the server's message instead of calling
                    // showSuccess.
                    getView().showToast(rep.getMsg());
                }
            }

            // This branch is not reached through EasyProfessorInfoModel.onCommentLike, because
            // that model calls only onSuccess and onError.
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


    /**
     * Uses EasyInfoModel, not this screen's model. The result goes to the view's onSuccess without
     * any success-flag check here.
     */
    public void onAddGroup(EaysaAddGroupReq req) {
        if (!isViewAttached()) return;
        getView().showLoading();
        EasyInfoModel.onAddGroup(req, new MvpCallback<EaysaAddGroupRep>() {

            @Override
            public void onSuccess(EaysaAddGroupRep data) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().onSuccess(data);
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

    /**
     * Joining forwards the RepCode exactly as it arrives, so any check of its status is left to
     * the view.
     */
    public void onEasyaTeachJoin(EasyaTeachJoinReq req) {
        if (!isViewAttached()) return;
        getView().showLoading();
        EasyProfessorInfoModel.onEasyaTeachJoin(req, new MvpCallback<RepCode>() {
            @Override
            public void onSuccess(RepCode rep) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().onEasyaTeachJoinSuccess(rep);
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

    /**
     * Mirror of onEasyaTeachJoin for leaving, with the same attachment checks and loading pairing.
     */
    public void onEasyaTeachExit(EasyaTeachExitReq req) {
        if (!isViewAttached()) return;
        getView().showLoading();
        EasyProfessorInfoModel.onEasyaTeachExit(req, new MvpCallback<RepCode>() {
            @Override
            public void onSuccess(RepCode rep) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().onEasyaTeachExitSuccess(rep);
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
