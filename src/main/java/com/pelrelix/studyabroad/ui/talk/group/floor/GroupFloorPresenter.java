/*
 * Coordinates the group detail screen's two requests: loading group info through TalkModel and
 * joining through GroupFloorModel. Results go to the attached GroupFloorView, while load status
 * for the info request is shown on the EmptyLayout the activity passes in. Every callback rechecks
 * that the view is still attached, because replies arrive on the main thread after an unknown
 * delay and the activity may already be destroyed.
 */
package com.pelrelix.studyabroad.ui.talk.group.floor;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.group.GroupInfoRep;
import com.pelrelix.studyabroad.data.group.GroupInfoReq;
import com.pelrelix.studyabroad.data.group.GroupJoinRep;
import com.pelrelix.studyabroad.data.group.GroupJoinReq;
import com.pelrelix.studyabroad.ui.talk.TalkModel;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class GroupFloorPresenter extends BasePresenter<GroupFloorView> {
    public void getGroupInfo(GroupInfoReq req, EmptyLayout emptyLayout) {
        if (!isViewAttached())
            return;

        TalkModel.getGroupInfo(req, new MvpCallback<GroupInfoRep>() {
            @Override
            public void onSuccess(GroupInfoRep response) {
                if (!isViewAttached())
                    return;

                // A reply whose success flag is false is treated like a network failure: its
                // message is shown with the no-network status instead of rendering data.
                if (response.isSuccess()) {
                    emptyLayout.hide();
                    getView().showData(response);
                } else {
                    emptyLayout.setEmptyMessage(response.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                }

            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached())
                    return;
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


    public void onGroupJoin(GroupJoinReq req) {
        if (!isViewAttached())
            return;
        // Loading is shown before the request and hidden on every reported outcome (success,
        // failure or error) before the result itself is shown.
        getView().showLoading();
        GroupFloorModel.onGroupJoin(req, new MvpCallback<GroupJoinRep>() {
            @Override
            public void onSuccess(GroupJoinRep response) {
                if (!isViewAttached())
                    return;
                getView().hideLoading();
                // Only a successful join calls the view's onSuccess; a rejected join just shows
                // the server message as a toast.
                if (response.isSuccess()) {
                    getView().onSuccess(response);
                } else {
                    getView().showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached())
                    return;
                getView().hideLoading();
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                if (!isViewAttached())
                    return;
                getView().hideLoading();
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
