/*
 * Callback the presenter uses to hand a successful weekly timetable response to the screen.
 */
package com.pelrelix.studyabroad.ui.timetable;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.schoolTimetab.TimetableWeekRep;

/**
 * View接口
 */

public interface TimeTableView extends BaseView {

    public void showTimetableWeek(TimetableWeekRep rep) ;
}
