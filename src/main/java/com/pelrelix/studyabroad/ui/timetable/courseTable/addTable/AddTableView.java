/*
 * Outcome callbacks for adding a timetable, on top of BaseView's loading, toast and error methods.
 */
package com.pelrelix.studyabroad.ui.timetable.courseTable.addTable;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.schoolTimetab.TableAddRep;

public interface AddTableView extends BaseView {

    void onTableAddSuccess(TableAddRep app);

    void onTableAddConflict(TableAddRep app);
}
