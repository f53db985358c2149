/*
 * Each method passes a request to the matching MineModel call and turns the answer into view
 * updates. The profile lookup reports only through the EmptyLayout it is given: it hides the
 * layout on success and switches it to the no-network state otherwise, without a loading dialog.
 * The save and the upload show the view's loading indicator and hide it when the answer comes.
 * They then call the view's success method, toast the server message or show the generic error.
 */
package com.pelrelix.studyabroad.ui.mine;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.person.PersonIndexRep;
import com.pelrelix.studyabroad.data.person.PersonIndexReq;
import com.pelrelix.studyabroad.data.upload.UpLoadRep;
import com.pelrelix.studyabroad.data.upload.UpLoadReq;
import com.pelrelix.studyabroad.data.user.PersonDataSaveRep;
import com.pelrelix.studyabroad.data.user.PersonDataSaveReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

/**
 * Profile page of the signed-in user. Every callback checks isViewAttached again, because the
 * fragment can be destroyed while a request is in flight.
 */
public class MinePresenter extends BasePresenter<MineView> {

    /**
     * Progress and failure for this page are shown only through the given EmptyLayout, never the
     * view's loading dialog.
     */
    public void getPersonIndex(PersonIndexReq req, final EmptyLayout emptyLayout) {
        if (!isViewAttached()) {
            return;
        }
        MineModel.getPersonIndex(req, new MvpCallback<PersonIndexRep>() {
            @Override
            public void onSuccess(PersonIndexRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                if (rep.isSuccess()) {
                    // Hiding the EmptyLayout before showData uncovers the content that the view is
                    // about to fill.
                    emptyLayout.hide();
                    getView().showData(rep);
                } else {
                    // A refused request reuses the no-network state but sets the server's message
                    // as its text, so the user still sees the server's reason.
                    emptyLayout.setEmptyMessage(rep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return;
                }
                emptyLayout.setEmptyMessage(msg);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                // Only the status is set, because the model passes no detail on errors.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void onPersonDataSave(PersonDataSaveReq req) {
        if (!isViewAttached()) {
            return;
        }
        // Shown before the request and hidden in every callback branch that still has a view
        // attached.
        getView().showLoading();
        MineModel.onPersonDataSave(req, new MvpCallback<PersonDataSaveRep>() {
            @Override
            public void onSuccess(PersonDataSaveRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (rep.isSuccess()) {
                    // onPersonDataSaveSuccess receives none of the reply's data; only the result
                    // code decides this branch.
                    getView().onPersonDataSaveSuccess();
                } else {
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The view shows the loading dialog before compressing the image; it is hidden here when the
     * upload answers.
     */
    public void onUpLoad(UpLoadReq req) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        MineModel.onUpload(req, new MvpCallback<UpLoadRep>() {
            @Override
            public void onSuccess(UpLoadRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (rep.isSuccess()) {
                    // Unlike the save, the whole reply is passed on, because the view needs the
                    // stored file name it carries.
                    getView().onUpLoadSuccess(rep);
                } else {
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // As in every branch, hideLoading runs before the message, so the loading dialog
                // does not stay on top of it.
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
