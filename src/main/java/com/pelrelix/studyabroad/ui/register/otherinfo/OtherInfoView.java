package com.pelrelix.studyabroad.ui.register.otherinfo;

import com.pelrelix.studyabroad.base.BaseView;

/**
 * Callback of the sex/birthday/city step once the server has stored it.
 */
public interface OtherInfoView extends BaseView {

    void onPersonDataSaveSuccess();
}
