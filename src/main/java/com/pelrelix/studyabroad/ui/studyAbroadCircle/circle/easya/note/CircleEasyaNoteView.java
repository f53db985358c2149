package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.note;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.index.note.NoteListRep;

/**
 * showData replaces the list, and showMoreData appends a page.
 */
public interface CircleEasyaNoteView extends BaseView {
    void showData(NoteListRep rep);
    void showMoreData(NoteListRep rep);
}
