package com.pelrelix.studyabroad.ui.home.note.info;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.person.NoteInfoRep;
import com.pelrelix.studyabroad.data.report.ReportIndexRep;
import com.pelrelix.studyabroad.data.user.UserNoteAddCollectRep;
import com.pelrelix.studyabroad.data.user.UserNoteInfoSetSaveRep;

/**
 * Callbacks of the note detail: the note itself, a finished attachment download, collect,
 * report, an owner setting saved (encrypt or pin, told apart by the flag) and a deletion.
 */
public interface NoteInfoView extends BaseView {

    void showData(NoteInfoRep rep);

    void showDownLoadSuccess(String fileName);

    void showCollectSuccess(UserNoteAddCollectRep rep);

    void showReportSuccess(ReportIndexRep rep);

    void showNoteInfoSetSuccess(UserNoteInfoSetSaveRep rep, boolean isEncryption);

    void showNoteInfoDelSuccess(String nopenid);
}
