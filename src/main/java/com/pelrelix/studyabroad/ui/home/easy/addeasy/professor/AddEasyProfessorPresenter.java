/*
 * Searches professors by keyword through AddEasyProfessorModel and passes each page to an attached
 * AddEasyProfessorView. The first page reports failures on the empty layout supplied by the
 * caller. Later pages report them as a toast or through showErr, then call showMoreDataFailed.
 * Each callback checks isViewAttached again, since replies arrive after the request was sent.
 */
package com.pelrelix.studyabroad.ui.home.easy.addeasy.professor;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.teach.TeachListsRep;
import com.pelrelix.studyabroad.data.index.teach.TeachListsReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

/**
 * Searches professors by keyword through AddEasyProfessorModel.
 */
public class AddEasyProfessorPresenter extends BasePresenter<AddEasyProfessorView> {

    public void getData(TeachListsReq req, final EmptyLayout emptyLayout) {
        if (!isViewAttached()) return;
        AddEasyProfessorModel.getData(req, new MvpCallback<TeachListsRep>() {
            @Override
            public void onSuccess(TeachListsRep rep) {
                if (!isViewAttached()) return;
                if (rep.isSuccess()) {
                    emptyLayout.hide();
                    // The keyword is read from the same request object this reply answers and is
                    // passed along with the results.
                    getView().showData(req.getKeyword(), rep);
                } else {
                    // On a first-page failure only the empty layout changes. The view gets no
                    // failure callback here, unlike in getMoreData.
                    emptyLayout.setEmptyMessage(rep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) return;
                emptyLayout.setEmptyMessage(msg);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uses the same model call as getData. Only the failure handling differs, so the rows already
     * listed stay on screen.
     */
    public void getMoreData(TeachListsReq req) {
        if (!isViewAttached()) return;
        AddEasyProfessorModel.getData(req, new MvpCallback<TeachListsRep>() {
            @Override
            public void onSuccess(TeachListsRep rep) {
                if (!isViewAttached()) return;
                if (rep.isSuccess()) {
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
                // onError carries no message, so the view's showErr is used instead of a toast.
                getView().showErr();
                getView().showMoreDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
