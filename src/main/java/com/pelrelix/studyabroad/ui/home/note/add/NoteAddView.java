package com.pelrelix.studyabroad.ui.home.note.add;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.person.NoteAddRep;
import com.pelrelix.studyabroad.data.upload.UpLoadRep;

/**
 * Callbacks of the note editor: a file uploaded (with the caller's position tag), the note saved,
 * or the note refused for sensitive words.
 */
public interface NoteAddView extends BaseView {

    void onUpLoadSuccess(UpLoadRep rep, int position);

    void onAddEasySuccess(NoteAddRep rep);

    void onShowSensitiveWord(NoteAddRep rep);
}
