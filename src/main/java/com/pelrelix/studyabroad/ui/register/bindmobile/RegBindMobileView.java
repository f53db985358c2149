/*
 * Contract the presenter uses to hand the code-request reply to the screen.
 */
package com.pelrelix.studyabroad.ui.register.bindmobile;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.user.BindMobileCodeRep;

public interface RegBindMobileView extends BaseView {
    void onGetCodeSuccess(BindMobileCodeRep rep);
}
