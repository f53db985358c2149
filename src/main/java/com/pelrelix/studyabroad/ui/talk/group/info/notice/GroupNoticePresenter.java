/*
 * Shows the loading state, hands the request to GroupNoticeModel and, once a reply arrives, routes
 * it to the view as success, a sensitive-word notice carrying the whole reply, or a toast with the
 * server message.
 */
package com.pelrelix.studyabroad.ui.talk.group.info.notice;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.group.GroupNoticeSaveReq;

/**
 * Saves the group notice written by the owner.
 */
public class GroupNoticePresenter extends BasePresenter<GroupNoticeView> {

    public void onNoticeSave(GroupNoticeSaveReq req) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        GroupNoticeModel.onNoticeSave(req, new MvpCallback<RepCode>() {
            @Override
            public void onSuccess(RepCode rep) {
                // Replies can arrive after the screen is gone, so every callback rechecks the view
                // before touching it.
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (rep.isSuccess()) {
                    getView().onNoticeSaveSuccess();
                } else if (rep.isSensitiveWord()) {
                    getView().onShowSensitiveWord(rep);
                } else {
                    // Any refusal that is not a sensitive-word hit shows the server's own message.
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
