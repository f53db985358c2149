/*
 * Callbacks that EditProfilePresenter makes on its view after a successful answer. Loading, toasts
 * and the generic error come from BaseView, and onShowSensitiveWord receives the failed save
 * response.
 */
package com.pelrelix.studyabroad.ui.mine.edit;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.upload.UpLoadRep;
import com.pelrelix.studyabroad.data.user.PersonDataRep;
import com.pelrelix.studyabroad.data.user.PersonDataSaveRep;

public interface EditProfileView extends BaseView {

    void showData(PersonDataRep rep);

    void onPersonDataSaveSuccess();

    void onShowSensitiveWord(PersonDataSaveRep rep);

    void onUpLoadSuccess(UpLoadRep rep);

    void onBindClearSuccess();

    void onEducationDelSuccess(int position);
}
