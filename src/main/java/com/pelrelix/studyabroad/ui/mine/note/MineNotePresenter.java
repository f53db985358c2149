/*
 * Connects MineNoteFragment and MineNoteModel for the two paging requests. getData handles the
 * first page and writes its status straight into the EmptyLayout that the fragment passes in.
 * getMoreData reports only through the view. onSuccess, onFailure and onError each check
 * isViewAttached first, since replies arrive later and may come after detachView.
 */
package com.pelrelix.studyabroad.ui.mine.note;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.note.NoteListRep;
import com.pelrelix.studyabroad.data.person.PersonNoteListReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

/**
 * Loads a user's notes page by page: errors on the first page go to the empty layout, errors on
 * later pages to a toast or showErr; either way the refresh or load-more is ended.
 */
public class MineNotePresenter extends BasePresenter<MineNoteView> {

    /**
     * emptyLayout is captured by the callback and updated when the reply arrives.
     */
    public void getData(PersonNoteListReq req, final EmptyLayout emptyLayout) {
        if (!isViewAttached()) {
            return;
        }
        MineNoteModel.getData(req, new MvpCallback<NoteListRep>() {
            @Override
            public void onSuccess(NoteListRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                if (rep.isSuccess()) {
                    // Hidden before showData so that showData can still set STATUS_NO_DATA for an
                    // empty first page; the other order would hide that state again.
                    emptyLayout.hide();
                    getView().showData(rep);
                } else {
                    // A refused request is shown as the network-error state, carrying the server's
                    // message as its text.
                    emptyLayout.setEmptyMessage(rep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                    getView().showDataFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return;
                }
                emptyLayout.setEmptyMessage(msg);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getMoreData(PersonNoteListReq req) {
        if (!isViewAttached()) {
            return;
        }
        MineNoteModel.getData(req, new MvpCallback<NoteListRep>() {
            @Override
            public void onSuccess(NoteListRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                if (rep.isSuccess()) {
                    // Paging is left to the view: showMoreData appends, and showMoreDataFailed on
                    // each failure path rolls the page number back.
                    getView().showMoreData(rep);
                } else {
                    // Unlike the first page, a failed later page keeps the loaded rows and the
                    // empty layout and only tells the user.
                    getView().showToast(rep.getMsg());
                    getView().showMoreDataFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(msg);
                getView().showMoreDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                getView().showErr();
                getView().showMoreDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
