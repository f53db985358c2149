// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary, not served): only the members the app calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Makes the status bar of an activity (or of a dialog shown over it) transparent with the content
 * drawn under it, optionally with dark status-bar icons, and applies the soft-input mode.
 */
public class ImmersionBar {
    private final Window mWindow;
    private boolean mDarkFont;
    private float mDarkFontAlpha;
    private boolean mKeyboardEnable;
    private int mKeyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;

    private ImmersionBar(Window window) {
        mWindow = window;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity.getWindow());
    }

    public static ImmersionBar with(Activity activity, Dialog dialog) {
        return new ImmersionBar(dialog.getWindow());
    }

    /** Dark icons; where the system cannot draw them the bar is darkened by alpha instead. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mDarkFont = isDarkFont;
        mDarkFontAlpha = statusAlpha;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public ImmersionBar keyboardMode(int softInputMode) {
        mKeyboardMode = softInputMode;
        return this;
    }

    public void init() {
        if (mWindow == null) {
            return;
        }
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int barColor = Color.TRANSPARENT;
        if (mDarkFont) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                barColor = Color.argb((int) (mDarkFontAlpha * 255), 0, 0, 0);
            }
        }
        mWindow.getDecorView().setSystemUiVisibility(flags);
        mWindow.setStatusBarColor(barColor);
        if (mKeyboardEnable) {
            mWindow.setSoftInputMode(mKeyboardMode);
        }
    }

    /** Releases what was kept for the activity; this stand-in keeps nothing between calls. */
    public void destroy() {
    }
}
