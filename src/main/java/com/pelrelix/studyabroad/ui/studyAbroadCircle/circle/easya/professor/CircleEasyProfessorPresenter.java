/*
 * Passes list requests from the fragment to the model and sends the outcome back to the view. Each
 * path checks that the view is attached before the request and again in every callback, so a
 * screen that is gone receives nothing. The server's isSuccess flag chooses between the success
 * and the failure view methods. The first-page path also sets the given EmptyLayout directly,
 * while the load-more path reports problems with a toast or showErr and then lets the view roll
 * its page back.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.professor;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.teach.TeachListsRep;
import com.pelrelix.studyabroad.data.index.teach.TeachListsReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class CircleEasyProfessorPresenter extends BasePresenter<CircleEasyProfessorView> {

    /**
     * The presenter drives the passed emptyLayout directly, so on failure the fragment only has to
     * end the refresh.
     */
    public void getData(TeachListsReq req, final EmptyLayout emptyLayout) {
        if (!isViewAttached()) {
            return;
        }
        CircleEasyProfessorModel.getData(req, new MvpCallback<TeachListsRep>() {
            @Override
            public void onSuccess(TeachListsRep response) {
                if (!isViewAttached()) {
                    return;
                }
                // isSuccess is the server's own flag, so a response that arrived can still be a
                // failure.
                if (response.isSuccess()) {
                    // Hiding before showData lets showData set the no-data state for an empty
                    // page. The reverse order would hide that state again.
                    emptyLayout.hide();
                    getView().showData(response);
                } else {
                    // The server's message is shown on the empty layout, which uses the no-network
                    // state for every failure.
                    emptyLayout.setEmptyMessage(response.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                    getView().showDataFailed();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (!isViewAttached()) {
                    return;
                }
                emptyLayout.setEmptyMessage(errorMsg);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                // No message is set here because the model's onError carries no details.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getMoreData(TeachListsReq req) {
        if (!isViewAttached()) {
            return;
        }
        // The request goes through the model's getData, which is the same call as the first page
        // with only the page number changed.
        CircleEasyProfessorModel.getData(req, new MvpCallback<TeachListsRep>() {
            @Override
            public void onSuccess(TeachListsRep response) {
                if (!isViewAttached()) {
                    return;
                }
                if (response.isSuccess()) {
                    getView().showMoreData(response);
                } else {
                    // The list stays as it is, and the user sees only the server's message.
                    getView().showToast(response.getMsg());
                    getView().showMoreDataFailed();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(errorMsg);
                getView().showMoreDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                // showErr comes from BaseView and needs no message, since onError carries none.
                getView().showErr();
                getView().showMoreDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
