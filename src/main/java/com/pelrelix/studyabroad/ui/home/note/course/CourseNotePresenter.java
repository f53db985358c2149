/*
 * Turns note-list replies for the course notes screen into view calls, with one path for the first
 * page and one for later pages. First-page failures put the passed EmptyLayout into the no-network
 * state and end the refresh through showDataFailed. Later-page failures show a toast or the error
 * view and call showMoreDataFailed, which the screen uses to step its page back. Both paths drop
 * replies that arrive after the view has detached.
 */
package com.pelrelix.studyabroad.ui.home.note.course;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.note.NoteListRep;
import com.pelrelix.studyabroad.data.person.PersonEasyaNoteListReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

/**
 * Pages through the notes of one course-professor.
 */
public class CourseNotePresenter extends BasePresenter<CourseNoteView> {

    /**
     * First page: the empty layout is hidden before showData is called, so the view can set it to
     * no-data again for an empty list.
     */
    public void getData(PersonEasyaNoteListReq req, final EmptyLayout emptyLayout) {
        if (!isViewAttached()) return;
        CourseNoteModel.getData(req, new MvpCallback<NoteListRep>() {
            @Override
            public void onSuccess(NoteListRep rep) {
                if (!isViewAttached()) return;
                if (rep.isSuccess()) {
                    emptyLayout.hide();
                    getView().showData(rep);
                } else {
                    emptyLayout.setEmptyMessage(rep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                    // showDataFailed is called on every failure path so the pull-to-refresh
                    // spinner always stops.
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
    public void getMoreData(PersonEasyaNoteListReq req) {
        if (!isViewAttached()) return;
        CourseNoteModel.getData(req, new MvpCallback<NoteListRep>() {
            @Override
            public void onSuccess(NoteListRep rep) {
                if (!isViewAttached()) return;
                if (rep.isSuccess()) {
                    // A successful but empty page still goes to showMoreData, which uses its size
                    // to end load-more.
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
                // onError has no message to show, so the generic error view is used instead of a
                // toast.
                getView().showErr();
                getView().showMoreDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
