/*
 * Sends the school step's two requests through SchoolInfoModel and reports each to SchoolInfoView,
 * showing a loading state while a request is out. onSchooleBind passes every parsed reply to the
 * view without checking its success flag. onBindDefaultSchool filters instead: only a successful
 * reply reaches onBindDefaultSuccessSchoole, and a refusal becomes a toast. Network or parse
 * errors in either call show the generic error view.
 */
package com.pelrelix.studyabroad.ui.register.schoolinfo;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.BindDefaultSchoolRep;
import com.pelrelix.studyabroad.data.user.BindDefaultSchoolReq;
import com.pelrelix.studyabroad.data.user.SchooleBindRep;
import com.pelrelix.studyabroad.data.user.SchooleBindReq;

/**
 * Binds the chosen US school (with area and optional major), or the default school.
 */
public class SchoolInfoPresenter extends BasePresenter<SchoolInfoView> {

    /**
     * Returns without sending when no view is attached, so the loading state is shown only for a
     * screen that can hide it again.
     */
    public void onSchooleBind(SchooleBindReq req) {
        if (!isViewAttached()) return;
        getView().showLoading();
        SchoolInfoModel.onSchooleBind(req, new MvpCallback<SchooleBindRep>() {
            @Override
            public void onSuccess(SchooleBindRep rep) {
                // Replies can land after the screen has left, so every callback checks attachment
                // before using the view.
                if (!isViewAttached()) return;
                getView().hideLoading();
                // Every reply goes to the view, which tells success, a school choice (9999) and a
                // refusal apart.
                getView().onSchooleBindSuccess(rep);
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
     * Follows the same flow as onSchooleBind, except that the success flag is checked here before
     * the view hears of the reply.
     */
    public void onBindDefaultSchool(BindDefaultSchoolReq req) {
        if (!isViewAttached()) return;
        getView().showLoading();
        SchoolInfoModel.onBindDefaultSchool(req, new MvpCallback<BindDefaultSchoolRep>() {
            @Override
            public void onSuccess(BindDefaultSchoolRep rep) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                // A refused default bind never reaches the view's success callback, only a toast
                // with the server's message.
                if (rep.isSuccess()) {
                    getView().onBindDefaultSuccessSchoole(rep);
                } else {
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
