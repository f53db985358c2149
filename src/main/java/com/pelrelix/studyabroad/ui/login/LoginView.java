/*
 * Callbacks LoginPresenter uses to report outcomes; the overloads differ by reply type, while
 * loading, toast and error display come from BaseView.
 */
package com.pelrelix.studyabroad.ui.login;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.login.LoginOrBindRep;
import com.pelrelix.studyabroad.data.login.LoginRep;

public interface LoginView extends BaseView {
    void onLoginSuccess();

    void onLoginSuccess(LoginOrBindRep loginOrBindRep);

    void onLoginSuccess(LoginRep loginRep);

    void onAccountLoginSuccess(LoginRep loginRep);
}
