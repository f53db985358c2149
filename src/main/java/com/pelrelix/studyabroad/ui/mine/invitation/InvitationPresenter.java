/*
 * Runs the invite-friends request on behalf of the attached InvitationView. It shows loading
 * first, then on the reply hides loading and either gives the data to the view or switches the
 * given EmptyLayout to STATUS_NO_NET. Each callback checks isViewAttached first, because the reply
 * can arrive after the view has detached.
 */
package com.pelrelix.studyabroad.ui.mine.invitation;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.InviteFriendsRep;
import com.pelrelix.studyabroad.data.user.InviteFriendsReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class InvitationPresenter extends BasePresenter<InvitationView>{
    public void onInviteFriends(InviteFriendsReq req, final EmptyLayout emptyLayout) {
        if (!isViewAttached()) {
            return;
        }
        // Loading starts before the request. It is hidden in onSuccess, onFailure and onError, but
        // not in onComplete.
        getView().showLoading();
        InvitationModel.onInviteFriends(req, new MvpCallback<InviteFriendsRep>() {
            @Override
            public void onSuccess(InviteFriendsRep result) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // When the server reports no success, its msg is shown in the empty layout. The
                // same STATUS_NO_NET status is used as for a transport failure.
                if (result.isSuccess()) {
                    emptyLayout.hide();
                    getView().onShowData(result);
                } else {
                    emptyLayout.setEmptyMessage(result.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                emptyLayout.setEmptyMessage(msg);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // No message is set on this path, so the empty layout keeps whatever message it
                // last held.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
