/*
 * Sends the join-group request of one course page through EasyInfoModel and drives the page's
 * loading state around it.
 */
package com.pelrelix.studyabroad.ui.home.professor.info.course;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.easya.EaysaAddGroupRep;
import com.pelrelix.studyabroad.data.index.easya.EaysaAddGroupReq;
import com.pelrelix.studyabroad.ui.home.easy.info.EasyInfoModel;

/**
 * Joins the study group chat of one course-professor (the same request the course detail uses).
 */
public class ProfessorInfoCoursePresenter extends BasePresenter<ProfessorInfoCourseView> {

    public void onAddGroup(EaysaAddGroupReq req) {
        // With no attached view, nothing is sent and no loading is shown.
        if (!isViewAttached()) return;
        // Shown before the request; every outcome below hides it again before reporting.
        getView().showLoading();
        EasyInfoModel.onAddGroup(req, new MvpCallback<EaysaAddGroupRep>() {
            @Override
            public void onSuccess(EaysaAddGroupRep rep) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().onSuccess(rep);
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                // A failure message goes to a toast. onError carries no message, so it falls back
                // to the view's generic showErr.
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
