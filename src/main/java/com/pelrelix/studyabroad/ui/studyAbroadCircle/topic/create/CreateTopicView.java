package com.pelrelix.studyabroad.ui.studyAbroadCircle.topic.create;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.usercommon.CheckSensitiveWordsRep;
import com.pelrelix.studyabroad.data.usercommon.GetHotLableRep;

/**
 * The two showData overloads are told apart by the reply type.
 */
public interface CreateTopicView extends BaseView {

    void showData(GetHotLableRep rep);

    void showData(CheckSensitiveWordsRep rep);

    void onShowSensitiveWord(CheckSensitiveWordsRep rep);
}
