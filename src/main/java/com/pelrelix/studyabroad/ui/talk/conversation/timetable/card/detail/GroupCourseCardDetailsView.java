/*
 * Callback through which the presenter tells the fragment that the server accepted a reminder, so
 * the fragment can write its calendar events.
 */
package com.pelrelix.studyabroad.ui.talk.conversation.timetable.card.detail;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.schoolTimetab.TableTimeRemindRep;

public interface GroupCourseCardDetailsView extends BaseView {
    void showTableTimeRemind(TableTimeRemindRep rep);
}
