package com.pelrelix.studyabroad.ui.register.email;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.register.RegisterRep;

/**
 * Callback of a successful e-mail registration.
 */
public interface EmailRegisterView extends BaseView {

    void onRegisterSuccess(RegisterRep rep);
}
