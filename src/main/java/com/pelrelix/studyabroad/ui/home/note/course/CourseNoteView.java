package com.pelrelix.studyabroad.ui.home.note.course;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.index.note.NoteListRep;

/**
 * Callbacks for the first and later pages of a course's notes. The failed variants end the refresh
 * or load-more that asked for the page.
 */
public interface CourseNoteView extends BaseView {

    void showData(NoteListRep rep);

    void showMoreData(NoteListRep rep);

    void showDataFailed();

    void showMoreDataFailed();
}
