/*
 * Fetches a group's member list and its chat timetable for ConversationView, forwarding only
 * responses whose isSuccess is true. Each request is skipped if no view is attached. Each reply is
 * checked again, because the view may detach while the request is in flight. Failures and errors
 * leave the view unchanged.
 */
package com.pelrelix.studyabroad.ui.talk.conversation;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.group.GroupUserListRep;
import com.pelrelix.studyabroad.data.group.GroupUserListReq;
import com.pelrelix.studyabroad.data.schoolTimetab.ChatTableRep;
import com.pelrelix.studyabroad.data.schoolTimetab.ChatTableReq;
import com.pelrelix.studyabroad.ui.talk.group.info.member.GroupMemberModel;

public class ConversationPresenter extends BasePresenter<ConversationView> {

    public void getData(GroupUserListReq req){
        if (!isViewAttached()){
            return;
        }

        // Member data comes from GroupMemberModel; the view shows only its size.
        GroupMemberModel.getData(req, new MvpCallback<GroupUserListRep>() {
            @Override
            public void onSuccess(GroupUserListRep rep) {
                if (!isViewAttached()){
                    return;
                }
                if (rep.isSuccess()){
                    getView().showData(rep);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()){
                    return;
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    public void getChatTable(ChatTableReq req){
        if (!isViewAttached()){
            return;
        }
        ConversationModel.getChatTable(req, new MvpCallback<ChatTableRep>() {
            @Override
            public void onSuccess(ChatTableRep rep) {
                // Replies that arrive after onDestroy's detach stop here instead of touching
                // released views.
                if (!isViewAttached()){
                    return;
                }
                if (rep.isSuccess()){
                    getView().showChatTable(rep);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()){
                    return;
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }
        });

    }
}
