package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.note;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.index.note.NoteListRep;

/**
 * showData replaces the list, and showMoreData appends a page. The failed variants end the refresh
 * or load-more that asked for the page.
 */
public interface CircleEasyaNoteView extends BaseView {
    void showData(NoteListRep rep);
    void showMoreData(NoteListRep rep);
    void showDataFailed();
    void showMoreDataFailed();
}
