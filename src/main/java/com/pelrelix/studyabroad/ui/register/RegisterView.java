package com.pelrelix.studyabroad.ui.register;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.register.RegisterRep;

/**
 * Callbacks of phone registration: the SMS code was sent, and the account was created.
 */
public interface RegisterView extends BaseView {

    void onGetCodeSuccess();

    void onRegisterSuccess(RegisterRep rep);
}
