/*
 * Runs the model request and maps its outcome onto the screen's empty layout: hidden with data
 * shown on success, or the no-network status otherwise.
 */
package com.pelrelix.studyabroad.ui.talk.group.info.member;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.group.GroupUserListRep;
import com.pelrelix.studyabroad.data.group.GroupUserListReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

/**
 * Loads every member of one group.
 */
public class GroupMemberPresenter extends BasePresenter<GroupMemberView> {

    public void getData(GroupUserListReq req, final EmptyLayout emptyLayout) {
        // Nothing is sent unless a view is attached, and each callback checks again, since the
        // screen may have been destroyed and detached while the request was running.
        if (!isViewAttached()) {
            return;
        }
        GroupMemberModel.getData(req, new MvpCallback<GroupUserListRep>() {
            @Override
            public void onSuccess(GroupUserListRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                if (rep.isSuccess()) {
                    emptyLayout.hide();
                    getView().showData(rep);
                } else {
                    // A reply marked as failed shows the server's message, the same way onFailure
                    // shows its message.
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
                // onError carries no text, so only the status changes.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
