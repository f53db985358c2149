/*
 * Callbacks that a mine-page presenter makes on its view when the profile data loads, when the
 * personal data is saved, and when a file is uploaded.
 */
package com.pelrelix.studyabroad.ui.mine;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.person.PersonIndexRep;
import com.pelrelix.studyabroad.data.upload.UpLoadRep;

public interface MineView extends BaseView {

    void showData(PersonIndexRep rep);

    void onPersonDataSaveSuccess();

    void onUpLoadSuccess(UpLoadRep rep);
}
