/*
 * Presenter for the group info screen that loads group details, changes a group setting, saves a
 * new group name and leaves the group, handing each result to the attached GroupInfoView. Each
 * public method returns at once if no view is attached. Each callback checks again, since the
 * response can arrive after the view has detached. Loading group details reports progress and
 * failures through the EmptyLayout passed in. The three write operations instead call showLoading
 * first and hideLoading on every success, failure or error path. All four onComplete handlers are
 * empty.
 */
package com.pelrelix.studyabroad.ui.talk.group.info;

import ch.ielse.view.SwitchView;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.group.GroupInfoRep;
import com.pelrelix.studyabroad.data.group.GroupInfoReq;
import com.pelrelix.studyabroad.data.group.GroupLoginOutRep;
import com.pelrelix.studyabroad.data.group.GroupLoginOutReq;
import com.pelrelix.studyabroad.data.group.GroupNameSaveRep;
import com.pelrelix.studyabroad.data.group.GroupNameSaveReq;
import com.pelrelix.studyabroad.data.group.GroupSetRep;
import com.pelrelix.studyabroad.data.group.GroupSetReq;
import com.pelrelix.studyabroad.ui.talk.TalkModel;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class GroupInfoPresenter extends BasePresenter<GroupInfoView> {

    /**
     * Does not call showLoading; the EmptyLayout carries every state. A success hides it and calls
     * showData. An unsuccessful response or a failure sets the no-network status with the message
     * attached.
     */
    public void getGroupInfo(GroupInfoReq req , EmptyLayout emptyLayout){
        if(!isViewAttached()){
            return;
        }
        TalkModel.getGroupInfo(req, new MvpCallback<GroupInfoRep>() {
            @Override
            public void onSuccess(GroupInfoRep rep) {
                // The request may finish after the screen has detached, so attachment is checked
                // again before any UI is touched.
                if(!isViewAttached()){return;}
                if(rep.isSuccess()){
                    emptyLayout.hide();
                    getView().showData(rep);
                }else {
                    emptyLayout.setEmptyMessage(rep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                }
            }

            @Override
            public void onFailure(String msg) {
                if(!isViewAttached()){return;}
                emptyLayout.setEmptyMessage(msg);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                // Only the status is set here, so any message left from an earlier failure stays
                // on the layout.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * isOpened and view are not sent with the request; they are handed back unchanged to
     * onSetSuccess and are ignored when the server rejects the change.
     */
    public void onGroupSet(GroupSetReq req , boolean isOpened , SwitchView view){
        if(!isViewAttached()){
            return;
        }
        getView().showLoading();
        GroupInfoModel.onGroupSet(req, new MvpCallback<GroupSetRep>() {
            @Override
            public void onSuccess(GroupSetRep rep) {
                if(!isViewAttached()){return;}
                // Loading is hidden before branching so the indicator clears whether the server
                // accepted or rejected the change.
                getView().hideLoading();
                if(rep.isSuccess()){
                    getView().onSetSuccess(rep,isOpened,view);
                }else{
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                if(!isViewAttached()){return;}
                getView().hideLoading();
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                if(!isViewAttached()){return;}
                getView().hideLoading();
                // An error shows the view's generic error without a message, unlike onFailure,
                // which toasts the text it receives.
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * On success the view gets the name taken from the request, not from the response.
     */
    public void onGroupNameSave(GroupNameSaveReq req){
        if(!isViewAttached()){
            return;
        }
        getView().showLoading();
        GroupInfoModel.onGroupNameSave(req, new MvpCallback<GroupNameSaveRep>() {
            @Override
            public void onSuccess(GroupNameSaveRep rep) {
                if(!isViewAttached()){return;}
                getView().hideLoading();
                if(rep.isSuccess()){
                    getView().onGroupNameSaveSuccess(rep,req.getGroup_name());
                }else{
                    // Rejections are split: a sensitive-word rejection passes the whole response
                    // to onShowSensitiveWord, and any other rejection only toasts its message.
                    if(rep.isSensitiveWord()){
                        getView().onShowSensitiveWord(rep);
                    }else {
                        getView().showToast(rep.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if(!isViewAttached()){return;}
                getView().hideLoading();
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                if(!isViewAttached()){return;}
                getView().hideLoading();
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Same flow as the other write calls: show loading, call the model, hide loading, then report
     * success or toast the message.
     */
    public void onGroupLoginOut(GroupLoginOutReq req){
        if(!isViewAttached()){
            return;
        }
        getView().showLoading();
        GroupInfoModel.onGroupLoginOut(req, new MvpCallback<GroupLoginOutRep>() {
            @Override
            public void onSuccess(GroupLoginOutRep rep) {
                if(!isViewAttached()){return;}
                getView().hideLoading();
                if(rep.isSuccess()){
                    getView().onGroupLoginOutSuccess(rep);
                }else{
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                if(!isViewAttached()){return;}
                getView().hideLoading();
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                if(!isViewAttached()){return;}
                getView().hideLoading();
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
