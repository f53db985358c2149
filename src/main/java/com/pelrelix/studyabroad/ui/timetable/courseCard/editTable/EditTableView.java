/*
 * Callbacks through which a view receives the outcome of editing or deleting a timetable entry,
 * with the server response for each case.
 */
package com.pelrelix.studyabroad.ui.timetable.courseCard.editTable;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.schoolTimetab.TableDelRep;
import com.pelrelix.studyabroad.data.schoolTimetab.TableEditRep;

public interface EditTableView extends BaseView {

    void onTableEditSuccess(TableEditRep rep);

    void onTableEditConflict(TableEditRep rep);

    void onTableDelSuccess(TableDelRep rep);
}
