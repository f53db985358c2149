/*
 * Callbacks the presenter uses to deliver a group's member list and its chat timetable.
 */
package com.pelrelix.studyabroad.ui.talk.conversation;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.group.GroupUserListRep;
import com.pelrelix.studyabroad.data.schoolTimetab.ChatTableRep;

public interface ConversationView extends BaseView {

    void showData(GroupUserListRep rep);

    void showChatTable(ChatTableRep rep);
}
