/*
 * Turns note-list responses into calls on the fragment's view. For the first page, a successful
 * reply hides the empty layout and calls showData. Otherwise the empty layout is set to the
 * no-network status and showDataFailed is called. For later pages the empty layout is left alone,
 * problems are reported with a toast or showErr, and showMoreDataFailed follows. Each path checks
 * isViewAttached before sending and again when the reply arrives, so replies that come in after
 * detachView are dropped.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.note;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.note.NoteListRep;
import com.pelrelix.studyabroad.data.index.note.NoteListReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class CircleEasyaNotePresenter extends BasePresenter<CircleEasyaNoteView> {
    /**
     * The empty layout is passed in so that first-page outcomes can set its status and message
     * directly.
     */
    public void getData(NoteListReq req, final EmptyLayout emptyLayout) {
        if (!isViewAttached())
            return;

        CircleEasyaNoteModel.getData(req, new MvpCallback<NoteListRep>() {
            @Override
            public void onSuccess(NoteListRep rep) {
                if (!isViewAttached())
                    return;

                // A delivered reply can still report failure. In that case the server's message is
                // shown under the same no-network status used for transport errors.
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
            public void onFailure(String message) {
                if (!isViewAttached())
                    return;

                emptyLayout.setEmptyMessage(message);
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
     * No empty layout is taken here: a failed later page must leave the rows already loaded on
     * screen.
     */
    public void getMoreData(NoteListReq req) {
        if (!isViewAttached())
            return;

        // This uses the same model call as the first page, and only the page number in req tells
        // them apart.
        CircleEasyaNoteModel.getData(req, new MvpCallback<NoteListRep>() {
            @Override
            public void onSuccess(NoteListRep rep) {
                if (!isViewAttached())
                    return;
                if (rep.isSuccess()) {
                    getView().showMoreData(rep);
                } else {
                    // A failed page leaves the existing rows untouched, shows a toast and ends the
                    // load-more.
                    getView().showToast(rep.getMsg());
                    getView().showMoreDataFailed();
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached())
                    return;
                getView().showToast(message);
                getView().showMoreDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                // With no message available, the view's generic error display stands in for the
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
