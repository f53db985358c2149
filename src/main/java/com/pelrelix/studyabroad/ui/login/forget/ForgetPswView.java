/*
 * Declares one success callback per forgotten-password step, each called by ForgetPswPresenter on
 * the main thread.
 */
package com.pelrelix.studyabroad.ui.login.forget;

import com.pelrelix.studyabroad.base.BaseView;

/**
 * Callbacks of the forgotten-password steps.
 */
public interface ForgetPswView extends BaseView {

    void onGetCodeSuccess();

    void onCodeCheckSuccess();

    void onResetSuccess();
}
