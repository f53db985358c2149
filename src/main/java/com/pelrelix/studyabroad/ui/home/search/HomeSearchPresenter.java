/*
 * Drives the global search screen by asking HomeSearchModel for search results and hot words, then
 * sending each reply either to the attached HomeSearchView or to the EmptyLayout the caller passed
 * in. getData and getHotWordData show the first screen of content: on success they hide the
 * EmptyLayout, and on any failure they put it in the STATUS_NO_NET state. getMoreData leaves the
 * page alone on failure and reports through the view. Every method checks isViewAttached before
 * sending a request and again in every callback, since a reply can arrive after the view has
 * detached. onComplete is empty in all three callbacks.
 */
package com.pelrelix.studyabroad.ui.home.search;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.IndexSearchHotListRep;
import com.pelrelix.studyabroad.data.index.IndexSearchHotListReq;
import com.pelrelix.studyabroad.data.index.IndexSearchListRep;
import com.pelrelix.studyabroad.data.index.IndexSearchListReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

/**
 * Searches courses, professors and notes together, and loads the hot words.
 */
public class HomeSearchPresenter extends BasePresenter<HomeSearchView> {

    /**
     * The EmptyLayout is captured by the callback and is changed only after a reply; nothing is
     * shown while the request is running.
     */
    public void getData(IndexSearchListReq req, final EmptyLayout emptyLayout) {
        if (!isViewAttached()) return;
        HomeSearchModel.getData(req, new MvpCallback<IndexSearchListRep>() {
            @Override
            public void onSuccess(IndexSearchListRep rep) {
                if (!isViewAttached()) return;
                // The reply's own success flag decides the outcome, so a parsed reply with
                // isSuccess false is handled like a failure and shows the server's message.
                if (rep.isSuccess()) {
                    emptyLayout.hide();
                    // The keyword is taken from the request, not the reply, so the view gets
                    // exactly what was searched for.
                    getView().showData(req.getKeyword(), rep);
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
                // No message is set here, only the status, because onError carries no text.
                if (!isViewAttached()) return;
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
    public void getMoreData(IndexSearchListReq req) {
        if (!isViewAttached()) return;
        HomeSearchModel.getData(req, new MvpCallback<IndexSearchListRep>() {
            @Override
            public void onSuccess(IndexSearchListRep rep) {
                if (!isViewAttached()) return;
                if (rep.isSuccess()) {
                    getView().showMoreData(rep);
                } else {
                    // showMoreDataFailed follows the message on every failing path, so the view
                    // can always close the load-more that asked for this page.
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
                // showErr takes no text; it is the only path here that doesn't toast a message.
                getView().showErr();
                getView().showMoreDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as getData, but for the hot-word list: the reply goes to showHotWord, and failures
     * fill the EmptyLayout.
     */
    public void getHotWordData(IndexSearchHotListReq req, final EmptyLayout emptyLayout) {
        if (!isViewAttached()) return;
        HomeSearchModel.getHotWord(req, new MvpCallback<IndexSearchHotListRep>() {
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
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
