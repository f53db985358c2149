/*
 * Course table view contract, declaring nothing beyond BaseView.
 */
package com.pelrelix.studyabroad.ui.timetable.courseTable;

import com.pelrelix.studyabroad.base.BaseView;

public interface CourseTableView extends BaseView {
}
