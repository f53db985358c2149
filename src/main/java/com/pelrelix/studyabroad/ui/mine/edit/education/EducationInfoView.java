/*
 * Answers that EducationInfoPresenter gives its screen: a successful save, or a save refused for
 * sensitive words.
 */
package com.pelrelix.studyabroad.ui.mine.edit.education;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.user.EducationInfoSaveRep;

public interface EducationInfoView extends BaseView {

    void onEducationInfoSaveSuccess();

    void onShowSensitiveWord(EducationInfoSaveRep rep);
}
