/*
 * Fetches comment pages through UserCommentModel and routes each outcome to the attached
 * UserCommentView. First-page results drive the passed EmptyLayout, while later-page problems
 * surface as a toast or generic error. Each path ends with exactly one showData or showMoreData
 * call on success, or one failed variant, so the view's refresh or load-more always finishes.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.discuss.comment;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.circle.UserAritcleCommentListRep;
import com.pelrelix.studyabroad.data.circle.UserAritcleCommentListReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class UserCommentPresenter extends BasePresenter<UserCommentView> {
    /**
     * Loads the first page. Errors go to the passed emptyLayout and end the view's refresh. No
     * request is sent while no view is attached.
     */
    public void getData(UserAritcleCommentListReq req, EmptyLayout emptyLayout) {
        if (!isViewAttached()) {
            return;
        }
        UserCommentModel.getData(req, new MvpCallback<UserAritcleCommentListRep>() {


            @Override
            public void onSuccess(UserAritcleCommentListRep rep) {
                // Rechecked on reply, because the view may have detached while the request was in
                // flight.
                if (!isViewAttached()) {
                    return;
                }
                // isSuccess separates a server-side rejection from a transport error, since the
                // model sends both kinds of reply to onSuccess.
                if (rep.isSuccess()) {
                    // The empty layout is hidden first. showData may set the no-data state again
                    // if the page is empty.
                    emptyLayout.hide();
                    getView().showData(rep);
                } else {
                    // A rejection reuses the no-network status but carries the server's message.
                    emptyLayout.setEmptyMessage(rep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                    getView().showDataFailed();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (!isViewAttached()) {
                    return;
                }
                emptyLayout.setEmptyMessage(errMsg);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                // No message exists on this path, so only the status is set.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                getView().showDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Loads a later page. Failures show a toast and end the load-more, so rows already loaded stay
     * visible.
     */
    public void getMoreData(UserAritcleCommentListReq req) {
        if (!isViewAttached()) {
            return;
        }
        UserCommentModel.getData(req, new MvpCallback<UserAritcleCommentListRep>() {


            @Override
            public void onSuccess(UserAritcleCommentListRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                if (rep.isSuccess()) {
                        getView().showMoreData(rep);
                } else {
                    // The server's message is toasted, and then showMoreDataFailed steps the page
                    // number back.
                    getView().showToast(rep.getMsg());
                    getView().showMoreDataFailed();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(errMsg);
                getView().showMoreDataFailed();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                // With no message available, showErr is used instead of a toast.
                getView().showErr();
                getView().showMoreDataFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
