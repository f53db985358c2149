package com.pelrelix.studyabroad.ui.home.note.add.tag;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.user.UserNoteLableSearchRep;
import com.pelrelix.studyabroad.data.usercommon.CheckSensitiveWordsRep;

/**
 * Callbacks for tag search results and for the sensitive-word check of a typed tag.
 */
public interface NoteAddTagView extends BaseView {

    void showData(String keyword, UserNoteLableSearchRep rep);

    void showData(CheckSensitiveWordsRep rep);

    void onShowSensitiveWord(CheckSensitiveWordsRep rep);
}
