/*
 * Course table presenter; it adds nothing to BasePresenter.
 */
package com.pelrelix.studyabroad.ui.timetable.courseTable;

import com.pelrelix.studyabroad.base.BasePresenter;

public class CourseTablePresenter extends BasePresenter<CourseTableView> {
}
