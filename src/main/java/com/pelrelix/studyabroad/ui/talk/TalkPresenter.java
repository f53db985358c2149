/*
 * Connects TalkView to TalkModel. Each public method returns at once if no view is attached;
 * otherwise it starts one model request and forwards the outcome to the view. Every callback that
 * touches the view checks attachment again, because the response arrives later and the view may
 * have detached in the meantime. Only onGroupAdd shows a loading state and reports rejection or
 * errors; the other two methods update the view only when isSuccess() is true.
 */
package com.pelrelix.studyabroad.ui.talk;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.group.GroupAddRep;
import com.pelrelix.studyabroad.data.group.GroupAddReq;
import com.pelrelix.studyabroad.data.group.GroupInfoRep;
import com.pelrelix.studyabroad.data.group.GroupInfoReq;
import com.pelrelix.studyabroad.data.usercommon.GetUserInfoRep;
import com.pelrelix.studyabroad.data.usercommon.GetUserInfoReq;

public class TalkPresenter extends BasePresenter<TalkView> {

    /**
     * A response that is not successful, or an error, produces no visible feedback.
     */
    public void getGroupInfo(GroupInfoReq reqContent) {
        if (!isViewAttached()) {
            return;
        }

        TalkModel.getGroupInfo(reqContent, new MvpCallback<GroupInfoRep>() {
            @Override
            public void onSuccess(GroupInfoRep groupInfoRep) {
                if (!isViewAttached()) {
                    return;
                }
                if (groupInfoRep.isSuccess()) {
                    getView().showData(groupInfoRep);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return;
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    public void onGroupAdd(GroupAddReq reqContent) {
        if (!isViewAttached()) {
            return;
        }
        // Each callback that runs while the view is attached calls hideLoading() to match this
        // showLoading().
        getView().showLoading();
        TalkModel.onGroupAdd(reqContent, new MvpCallback<GroupAddRep>() {
            @Override
            public void onSuccess(GroupAddRep groupAddRep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (groupAddRep.isSuccess()) {
                    getView().onSuccess(groupAddRep);
                } else {
                    // A server-side rejection shows the server's own message as a toast.
                    getView().showToast(groupAddRep.getMsg());
                }
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // Transport or parse failures from TalkModel arrive here without detail and show
                // the generic error.
                getView().showErr();
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // Unlike onError, this path shows the supplied message.
                getView().showToast(msg);

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The result goes to the GetUserInfoRep overload of showData; failures are ignored.
     */
    public void GetUserInfo(GetUserInfoReq reqContent) {
        if (!isViewAttached()) {
            return;
        }

        TalkModel.onGetUserInfo(reqContent, new MvpCallback<GetUserInfoRep>() {
            @Override
            public void onSuccess(GetUserInfoRep getUserInfoRep) {
                if (!isViewAttached()) {
                    return;
                }
                if (getUserInfoRep.isSuccess()) {
                    getView().showData(getUserInfoRep);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return;
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }


}
