/*
 * Lets a signed-in user change the password. onViewClicked checks the three fields locally; if
 * they pass, it sends the hashed old and new passwords through ResetPswPresenter. The presenter
 * calls onResetPswSuccess once the server accepts. Nothing is sent while any check fails.
 */
package com.pelrelix.studyabroad.ui.mine.setting.resetPsw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.user.ResetPswReq;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.TitleBarView;

/**
 * 修改密码: old password, new password and its confirmation. Passwords travel MD5-hashed, as at
 * registration.
 */
public class ResetPswActivity extends BaseActivity implements ResetPswView {
    /**
     * Minimum length for the new password; the old password is only checked for being non-empty.
     */
    private static final int MIN_LENGTH = 6;

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.et_reset_psw_old)
    EditText mEtOld;
    @BindView(R.id.et_reset_psw_new)
    EditText mEtNew;
    @BindView(R.id.et_reset_psw_confirm)
    EditText mEtConfirm;

    private ResetPswPresenter mPresenter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ResetPswActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_psw);
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new ResetPswPresenter();
        // Attached before any click can reach onViewClicked, because the presenter ignores calls
        // while no view is attached.
        mPresenter.attachView(this);
        initStatusBar();
        init();
    }

    @Override
    protected void initStatusBar() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(params);
    }

    @Override
    protected void init() {
        mTbTitle.setTitle("修改密码");
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    /**
     * Checks run in order and only the first problem is shown.
     */
    @OnClick(R.id.tv_reset_psw_submit)
    public void onViewClicked() {
        String oldPsw = mEtOld.getText().toString();
        String newPsw = mEtNew.getText().toString();
        if (oldPsw.isEmpty()) {
            showToast("请输入原密码");
        } else if (newPsw.length() < MIN_LENGTH) {
            // Example: a new password of abc12 has length 5, below 6, so this message shows even
            // if the confirmation also differs.
            showToast("新密码不能少于" + MIN_LENGTH + "位");
        } else if (!newPsw.equals(mEtConfirm.getText().toString())) {
            showToast("两次输入的新密码不一致");
        } else if (newPsw.equals(oldPsw)) {
            // Example: old abcdef with new and confirm abcdef passes the length and match checks
            // and is stopped here.
            showToast("新密码不能与原密码相同");
        } else {
            ResetPswReq req = new ResetPswReq();
            // The openid from preferences tells the server whose password to change.
            req.setOpenid(mAppPreferencesHelper.getOpenId());
            req.setOld_password(AppUtils.md5Encrypt(oldPsw));
            req.setPassword(AppUtils.md5Encrypt(newPsw));
            mPresenter.onResetPsw(req);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void onResetPswSuccess() {
        showToast("密码修改成功");
        // The screen closes only after success; on failure the fields keep their text for another
        // try.
        finish();
    }
}
