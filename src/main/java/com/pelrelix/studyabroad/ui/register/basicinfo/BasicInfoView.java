/*
 * Callbacks that BasicInfoPresenter calls on the screen after a save succeeds, an upload succeeds
 * or a sensitive word is rejected.
 */
package com.pelrelix.studyabroad.ui.register.basicinfo;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.upload.UpLoadRep;

public interface BasicInfoView extends BaseView {

    void onPersonDataSaveSuccess();

    void onUpLoadSuccess(UpLoadRep rep);

    void onShowSensitiveWord(RepCode rep);
}
