/*
 * Callback the presenter uses to hand a successful ChatDayEasyaRep to the screen.
 */
package com.pelrelix.studyabroad.ui.talk.conversation.timetable.card;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.schoolTimetab.ChatDayEasyaRep;

public interface GroupCourseCardView extends BaseView {
    void showChatDayEasya(ChatDayEasyaRep rep);
}
