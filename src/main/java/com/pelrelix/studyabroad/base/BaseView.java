package com.pelrelix.studyabroad.base;

import android.content.Context;

/**
 * What presenters may call on a screen. BaseActivity implements all of it.
 */
public interface BaseView {
    Context getContext();

    void showLoading();

    void hideLoading();

    void showToast(String msg);

    void showToast(int strRes);

    void hideKeyboard();

    void showKeyboard();

    void showErr();

    boolean isLogin();
}
