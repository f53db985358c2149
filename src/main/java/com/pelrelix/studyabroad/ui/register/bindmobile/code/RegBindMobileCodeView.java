/*
 * Success callbacks the presenter calls after a resend and after binding.
 */
package com.pelrelix.studyabroad.ui.register.bindmobile.code;

import com.pelrelix.studyabroad.base.BaseView;

public interface RegBindMobileCodeView extends BaseView {
    void onGetCodeSuccess();

    void onBindeSuccess();
}
