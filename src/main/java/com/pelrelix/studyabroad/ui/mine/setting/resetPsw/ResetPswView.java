/*
 * View callback of the reset-password screen, reporting a successful password reset.
 */
package com.pelrelix.studyabroad.ui.mine.setting.resetPsw;

import com.pelrelix.studyabroad.base.BaseView;

public interface ResetPswView extends BaseView {

    void onResetPswSuccess();
}
