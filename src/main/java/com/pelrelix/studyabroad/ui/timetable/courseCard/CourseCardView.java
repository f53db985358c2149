/*
 * Declares the two callbacks CourseCardPresenter uses to hand a course card's details and its time
 * reminder to the screen after a successful reply.
 */
package com.pelrelix.studyabroad.ui.timetable.courseCard;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.schoolTimetab.TableInfoRep;
import com.pelrelix.studyabroad.data.schoolTimetab.TableTimeRemindRep;

public interface CourseCardView extends BaseView {
    void showTableInfo(TableInfoRep rep);

    void showTableTimeRemind(TableTimeRemindRep rep);
}
