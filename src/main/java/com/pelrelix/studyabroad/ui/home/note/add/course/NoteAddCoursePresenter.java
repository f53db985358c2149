/*
 * Loads course-professor search results page by page and routes the outcomes to the screen. The
 * first page reports failure through the EmptyLayout passed in, which covers the list. Later pages
 * report through a toast and showMoreDataFailed, leaving the rows already loaded as they are.
 * Neither method shows a loading dialog, and both drop results that arrive after the view is
 * detached.
 */
package com.pelrelix.studyabroad.ui.home.note.add.course;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.EasyaTeachSeachRep;
import com.pelrelix.studyabroad.data.user.EasyaTeachSeachReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

/**
 * Searches the course-professor pairs a note can be linked to.
 */
public class NoteAddCoursePresenter extends BasePresenter<NoteAddCourseView> {

    public void getData(EasyaTeachSeachReq req, final EmptyLayout emptyLayout) {
        if (!isViewAttached()) return;
        NoteAddCourseModel.getData(req, new MvpCallback<EasyaTeachSeachRep>() {
            @Override
            public void onSuccess(EasyaTeachSeachRep rep) {
                if (!isViewAttached()) return;
                if (rep.isSuccess()) {
                    emptyLayout.hide();
                    // The keyword is read from this request, not from the search box, so the view
                    // learns which query these rows answer even if the user has typed on.
                    getView().showData(req.getKeyword(), rep);
                } else {
                    emptyLayout.setEmptyMessage(rep.getMsg());
                    // A server refusal and a network failure both use STATUS_NO_NET, with the
                    // server's message shown as the layout text.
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
                // onError carries no message, so only the status is changed.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Later pages: errors go to a toast so the rows already shown stay visible.
     */
    public void getMoreData(EasyaTeachSeachReq req) {
        if (!isViewAttached()) return;
        NoteAddCourseModel.getData(req, new MvpCallback<EasyaTeachSeachRep>() {
            @Override
            public void onSuccess(EasyaTeachSeachRep rep) {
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
                getView().showErr();
                getView().showMoreDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
