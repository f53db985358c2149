/*
 * Callbacks for the note editor: an upload finished for a given slot position, or the note was
 * saved.
 */
package com.pelrelix.studyabroad.ui.talk.group.note.add;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.group.GroupNoteSaveRep;
import com.pelrelix.studyabroad.data.upload.UpLoadRep;

public interface GroupNoteAddView extends BaseView {

    void onUpLoadSuccess(UpLoadRep rep, int position);

    void onAddEasySuccess(GroupNoteSaveRep rep);
}
