/*
 * Hooks MineNotePresenter calls: first-page results replace the list, and later pages append.
 */
package com.pelrelix.studyabroad.ui.mine.note;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.index.note.NoteListRep;

public interface MineNoteView extends BaseView {

    void showData(NoteListRep rep);

    void showMoreData(NoteListRep rep);

    void showDataFailed();

    void showMoreDataFailed();
}
