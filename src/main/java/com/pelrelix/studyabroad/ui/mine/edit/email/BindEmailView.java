/*
 * BindEmailPresenter's hooks after a code is sent or the address is bound.
 */
package com.pelrelix.studyabroad.ui.mine.edit.email;

import com.pelrelix.studyabroad.base.BaseView;

public interface BindEmailView extends BaseView {

    void onGetCodeSuccess();

    void onBindEmailSuccess();
}
