/*
 * Runs easy-A course searches through EasySearchModel and also fetches the list of hot words.
 * getData and getMoreData share one model call and differ only in failure handling: the first page
 * uses the caller's empty layout plus showDataFailed, and later pages use a toast or showErr plus
 * showMoreDataFailed. getHotWordData reports failures only on its own empty layout. Each callback
 * checks isViewAttached again, because a reply can arrive after the screen has closed.
 */
package com.pelrelix.studyabroad.ui.home.easy.serch;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.IndexSearchHotListRep;
import com.pelrelix.studyabroad.data.index.IndexSearchHotListReq;
import com.pelrelix.studyabroad.data.index.easya.EasyaListRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaListReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

/**
 * Searches easy-A courses by keyword and loads the hot words shown before any text is typed.
 */
public class EasySearchPresenter extends BasePresenter<EasySearchView> {

    /**
     * Returns at once when no view is attached, so no search is sent for a closed screen.
     */
    public void getData(EasyaListReq req, final EmptyLayout emptyLayout) {
        if (!isViewAttached()) return;
        EasySearchModel.getData(req, new MvpCallback<EasyaListRep>() {
            @Override
            public void onSuccess(EasyaListRep rep) {
                if (!isViewAttached()) return;
                if (rep.isSuccess()) {
                    emptyLayout.hide();
                    // The keyword is taken from the request object this reply answers and is
                    // passed along with the results.
                    getView().showData(req.getKeyword(), rep);
                } else {
                    // A reply with isSuccess false is shown like a transport failure: its server
                    // text appears under the no-network status.
                    emptyLayout.setEmptyMessage(rep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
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
                // No message arrives with onError, so only the status is set.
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
    public void getMoreData(EasyaListReq req) {
        if (!isViewAttached()) return;
        EasySearchModel.getData(req, new MvpCallback<EasyaListRep>() {
            @Override
            public void onSuccess(EasyaListRep rep) {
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
                // Without a message, the view's own error display stands in for the toast.
                getView().showErr();
                getView().showMoreDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Hot words go through their own model call and the given empty layout. Their failures change
     * only that layout and trigger no view callback.
     */
    public void getHotWordData(IndexSearchHotListReq req, final EmptyLayout emptyLayout) {
        if (!isViewAttached()) return;
        EasySearchModel.getHotWord(req, new MvpCallback<IndexSearchHotListRep>() {
            @Override
            public void onSuccess(IndexSearchHotListRep rep) {
                if (!isViewAttached()) return;
                if (rep.isSuccess()) {
                    emptyLayout.hide();
                    getView().showHotWord(rep);
                } else {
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
                // With no message, only the empty layout's status changes.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
