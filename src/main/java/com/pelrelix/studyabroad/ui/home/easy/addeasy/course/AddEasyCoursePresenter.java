/*
 * Turns the activity's search requests into model calls and routes each reply to the view. getData
 * serves the first page and shows its state in the given EmptyLayout: loading while waiting,
 * hidden on success, and a no-network state with the message on a failed reply. getMoreData serves
 * later pages and reports through showMoreData or showMoreDataFailed. Both do nothing when no view
 * is attached, and their onSuccess and onFailure callbacks check again, since replies arrive some
 * time after the request was sent.
 */
package com.pelrelix.studyabroad.ui.home.easy.addeasy.course;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.schoolTimetab.EasyaSearchRep;
import com.pelrelix.studyabroad.data.schoolTimetab.EasyaSearchReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class AddEasyCoursePresenter extends BasePresenter<AddEasyCourseView> {
    public void getData(EasyaSearchReq req, EmptyLayout emptyLayout) {
        if (!isViewAttached()) {
            return;
        }
        // The loading state covers the list until a reply comes back.
        emptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        AddEasyCourseModel.getData(req, new MvpCallback<EasyaSearchRep>() {
            @Override
            public void onSuccess(EasyaSearchRep easyaSearchRep) {
                if (!isViewAttached()) {
                    return;
                }
                // isSuccess separates a reply the server rejected from a transport failure; both
                // end in the no-network state, the first with the server's message.
                if (easyaSearchRep.isSuccess()) {
                    emptyLayout.hide();
                    // The keyword that was sent, not the current one, is passed on so the activity
                    // can compare it with the field's text.
                    getView().showData(req.getKeyword(), easyaSearchRep);
                } else {
                    emptyLayout.setEmptyMessage(easyaSearchRep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) {
                    return;
                }
                emptyLayout.setEmptyMessage(message);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onError() {
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Load-more leaves the rows already shown untouched. A failure shows a toast or showErr and
     * ends the load-more.
     */
    public void getMoreData(EasyaSearchReq req){
        if (!isViewAttached()) {
            return;
        }
        // Unlike getData, no EmptyLayout state is set, so the list stays visible while the next
        // page loads.
        AddEasyCourseModel.getData(req, new MvpCallback<EasyaSearchRep>() {
            @Override
            public void onSuccess(EasyaSearchRep easyaSearchRep) {
                if (!isViewAttached()) {
                    return;
                }
                if (easyaSearchRep.isSuccess()) {
                    getView().showMoreData(easyaSearchRep);
                } else {
                    // A rejected page shows the server's message before showMoreDataFailed rolls
                    // back the page index.
                    getView().showToast(easyaSearchRep.getMsg());
                    getView().showMoreDataFailed();
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(message);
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
