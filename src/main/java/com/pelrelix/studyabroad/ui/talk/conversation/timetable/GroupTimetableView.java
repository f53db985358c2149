/*
 * View contract of the group timetable screen, adding nothing to BaseView.
 */
package com.pelrelix.studyabroad.ui.talk.conversation.timetable;

import com.pelrelix.studyabroad.base.BaseView;

public interface GroupTimetableView extends BaseView {
}
