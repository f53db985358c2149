/*
 * Drives the note editor's two server calls and turns each outcome into one view call. Each method
 * checks that the view is attached, shows loading and calls NoteAddModel. Every callback checks
 * again and hides loading before reporting, so a screen closed mid-request is left alone. Server
 * refusals show the response message, and onError shows the generic error.
 */
package com.pelrelix.studyabroad.ui.home.note.add;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.person.NoteAddRep;
import com.pelrelix.studyabroad.data.person.NoteAddReq;
import com.pelrelix.studyabroad.data.upload.UpLoadRep;
import com.pelrelix.studyabroad.data.upload.UpLoadReq;

/**
 * Uploads the note's files and saves the note through NoteAddModel.
 */
public class NoteAddPresenter extends BasePresenter<NoteAddView> {

    /**
     * position is handed back unchanged: the screen uses it to tell a camera photo (-1), a video
     * (-2) and the index of a picked image apart.
     */
    public void onUpLoad(UpLoadReq req, final int position) {
        // With no attached view nothing is sent, so no loading dialog can be left open.
        if (!isViewAttached()) return;
        getView().showLoading();
        NoteAddModel.onUpLoad(req, new MvpCallback<UpLoadRep>() {
            @Override
            public void onSuccess(UpLoadRep rep) {
                // Checked again because the response arrives later, by which time the screen may
                // have been detached.
                if (!isViewAttached()) return;
                getView().hideLoading();
                // An upload the server refuses still hides loading but never reaches
                // onUpLoadSuccess, so its position tag is dropped.
                if (rep.isSuccess()) {
                    getView().onUpLoadSuccess(rep, position);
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

    /**
     * A refusal for sensitive words opens the screen's dialog; any other refusal shows the server
     * message.
     */
    public void onAddNote(NoteAddReq req) {
        if (!isViewAttached()) return;
        getView().showLoading();
        NoteAddModel.onAddNote(req, new MvpCallback<NoteAddRep>() {
            @Override
            public void onSuccess(NoteAddRep rep) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                // isSuccess is tested first, so a response flagged both ways counts as saved; only
                // a refused save is checked for sensitive words.
                if (rep.isSuccess()) {
                    getView().onAddEasySuccess(rep);
                } else if (rep.isSensitiveWord()) {
                    getView().onShowSensitiveWord(rep);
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
