/*
 * Presenter for the create-topic screen: getHotLable fetches the suggested topics and reports the
 * outcome through the caller's empty layout, and onCheckSensitive sends the typed topic for
 * checking and routes the reply to the view. Each model callback first checks that the view is
 * still attached, because the reply can arrive after the screen has gone. Both methods need
 * attachView to have run first; otherwise they return at once without sending anything.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.topic.create;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.usercommon.CheckSensitiveWordsRep;
import com.pelrelix.studyabroad.data.usercommon.CheckSensitiveWordsReq;
import com.pelrelix.studyabroad.data.usercommon.GetHotLableRep;
import com.pelrelix.studyabroad.data.usercommon.GetHotLableReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

/**
 * Hot topics to pick from, and the sensitive-word check for a typed topic.
 */
public class CreateTopicPresenter extends BasePresenter<CreateTopicView> {

    public void getHotLable(GetHotLableReq req, final EmptyLayout emptyLayout) {
        if (!isViewAttached()) {
            return;
        }
        CreateTopicModel.getHotLable(req, new MvpCallback<GetHotLableRep>() {
            @Override
            public void onSuccess(GetHotLableRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                // A reply that comes back but reports failure shows the server's message under the
                // same no-network status as a failed request.
                if (rep.isSuccess()) {
                    emptyLayout.hide();
                    getView().showData(rep);
                } else {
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
                // onError has no message to show, so only the status is set.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void onCheckSensitive(CheckSensitiveWordsReq req) {
        if (!isViewAttached()) {
            return;
        }
        // Loading is shown before the request, and each callback below except onComplete hides it
        // again.
        getView().showLoading();
        CreateTopicModel.onCheckSensitive(req, new MvpCallback<CheckSensitiveWordsRep>() {
            @Override
            public void onSuccess(CheckSensitiveWordsRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // Order matters: a successful check goes to showData, a failed one flagged as a
                // sensitive word goes to onShowSensitiveWord, and any other failure shows the
                // server message as a toast.
                if (rep.isSuccess()) {
                    getView().showData(rep);
                } else if (rep.isSensitiveWord()) {
                    getView().onShowSensitiveWord(rep);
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
}
