/*
 * Presenter for GroupTimetableView; adds nothing to BasePresenter's attach and detach.
 */
package com.pelrelix.studyabroad.ui.talk.conversation.timetable;

import com.pelrelix.studyabroad.base.BasePresenter;

public class GroupTimetablePresenter extends BasePresenter<GroupTimetableView> {
}
