package com.pelrelix.studyabroad.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.utils.AppManager;

/**
 * Common base for screens. It defaults to portrait and owns a non-cancelable progress dialog, one
 * reused toast and the ButterKnife unbinder. It also registers with AppManager and sets up
 * ImmersionBar.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    private Unbinder mUnBinder;
    private Toast mToast;

    public ImmersionBar mImmersionBar;
    public AppPreferencesHelper mAppPreferencesHelper;

    private ProgressDialog mProgressDialog;

    protected abstract void initStatusBar();

    protected abstract void init();

    boolean isBarEnabled = true;
    /**
     * Read in initImmersionBar, so setKeyBoard after onCreate changes nothing until
     * initImmersionBar runs again.
     */
    boolean isKeyBoard = true;
    /**
     * Read once in onCreate, so setPortrait only takes effect if called before super.onCreate.
     */
    boolean isPortrait = true;//默认是竖屏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //禁止横屏
        if (isPortrait)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Created in onCreate. showLoading and hideLoading assume onCreate has already run.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mAppPreferencesHelper = AppPreferencesHelper.getAppPreferencesHelper(getApplicationContext());

        // Every activity deriving from this class is added to AppManager here.
        AppManager.getAppManager().addActivity(this);

        if (Build.VERSION.SDK_INT >= 18) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }


    @Override
    public void showLoading() {
        // The isShowing checks make repeated show calls no-ops; hideLoading does the same for
        // repeated hides.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
    }

    public void setPortrait(boolean portrait) {
        isPortrait = portrait;
    }

    @Override
    public void showToast(String msg) {
        if (msg != null) {
            // One Toast is kept and its text replaced, so a new message replaces the one on screen
            // instead of queuing. A null message shows nothing.
            if (mToast == null) {
                mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            } else {
                mToast.setText(msg);
            }
            mToast.show();
        }
    }

    @Override
    public void showToast(int strRes) {
        // Resource id 0 is never valid, so it means no message and shows nothing.
        if (strRes != 0) {
            if (mToast == null) {
                mToast = Toast.makeText(this, getResources().getString(strRes), Toast.LENGTH_SHORT);
            } else {
                mToast.setText(getResources().getString(strRes));
            }
            mToast.show();
        }
    }

    /**
     * 隐藏键盘
     */
    @Override
    public void hideKeyboard() {
        // 隐藏软键盘
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 弹起键盘
     */
    @Override
    public void showKeyboard() {
        // 弹出软键盘
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 网络错误
     */
    @Override
    public void showErr() {
        // Resolves the string first and passes it to the String overload.
        showToast(getResources().getString(R.string.network_err));
    }

    /**
     * 是否可以使用沉浸式
     * Is immersion bar enabled boolean.
     *
     * @return the boolean
     */
    protected boolean isImmersionBarEnabled() {
        return isBarEnabled;
    }

    public boolean isKeyBoard() {
        return isKeyBoard;
    }

    public void setKeyBoard(boolean isKeyBoard) {
        this.isKeyBoard = isKeyBoard;
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */

    protected void initImmersionBar() {
        //在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        // ImmersionBar was already initialised once above. It is set up again here with dark
        // status-bar text at alpha 0.2, and keyboard handling on or off per isKeyBoard.
        if (isKeyBoard)
            ImmersionBar.with(this)
                    //默认状态栏字体颜色为黑色
                    .statusBarDarkFont(true, 0.2f)
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
        else
            ImmersionBar.with(this)
                    //默认状态栏字体颜色为黑色
                    .statusBarDarkFont(true, 0.2f)
                    .keyboardEnable(false)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
    }


    /**
     * 是否登录
     * Is login boolean.
     *
     * @return the boolean
     */
    @Override
    public boolean isLogin() {
        // Logged in means a stored open id that is neither null nor empty.
        return mAppPreferencesHelper.getOpenId() != null && !mAppPreferencesHelper.getOpenId().isEmpty();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only set if the subclass called setUnBinder, so the null check is needed.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

    }

    @Override
    public Context getContext() {
        // Returns the activity itself, not the application context, so dialogs and toasts built
        // from it belong to this window.
        return BaseActivity.this;
    }



}
