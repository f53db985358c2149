/*
 * Callbacks the presenter invokes on the add-tag screen for a saved label, a passing
 * sensitive-word check and a flagged word; loading, toast and error display come from BaseView.
 */
package com.pelrelix.studyabroad.ui.mine.tag;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.user.UserLabelSaveRep;
import com.pelrelix.studyabroad.data.usercommon.CheckSensitiveWordsRep;

public interface MineAddTagView extends BaseView {



    void showData(UserLabelSaveRep rep);
    /**
     * 检验的提示信息
     */
    void showData(CheckSensitiveWordsRep rep);

    void onShowSensitiveWord(CheckSensitiveWordsRep model);
}
