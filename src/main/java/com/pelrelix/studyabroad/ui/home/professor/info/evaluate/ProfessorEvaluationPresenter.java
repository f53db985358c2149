/*
 * Runs a comment submission: it shows a loading state, calls ProfessorEvaluationModel and turns
 * the answer into a success, sensitive-word or toast callback on the view.
 */
package com.pelrelix.studyabroad.ui.home.professor.info.evaluate;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.teach.TeachCommentSaveRep;
import com.pelrelix.studyabroad.data.index.teach.TeachCommentSaveReq;

public class ProfessorEvaluationPresenter extends BasePresenter<ProfessorEvaluationView> {
    public void onCommentSave(TeachCommentSaveReq req){
        // With no view attached nothing happens, so no request is sent after the activity has
        // detached.
        if (!isViewAttached()) return;

        getView().showLoading();
        ProfessorEvaluationModel.onCommentSave(req, new MvpCallback<TeachCommentSaveRep>() {
            @Override
            public void onSuccess(TeachCommentSaveRep o) {
                // Each callback checks again because the activity may have been destroyed while
                // the request was in flight.
                if (!isViewAttached()) return;

                getView().hideLoading();

                // On success the view closes itself; otherwise a sensitive-word rejection gets its
                // own dialog and any other failure shows the server message.
                if (o.isSuccess()){
                    getView().showSuccess();
                }else {
                    //判断是否敏感字
                    if (o.isSensitiveWord()){
                        getView().onShowSensitiveWord(o);
                    }else {
                        getView().showToast(o.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String code) {
                if (!isViewAttached()) return;

                getView().hideLoading();
                getView().showToast(code);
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
