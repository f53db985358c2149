/*
 * Resets a password by phone, using ForgetPswPresenter for three server calls: send a code, check
 * the code, then set the password. Views are found with findViewById in onCreate, and onClick
 * handles every tap. Submit validates the number, the code and the password length locally.
 * onCodeCheckSuccess then reads the fields again to build the reset request, so whatever they hold
 * at that moment is what gets sent. After a successful reset, the phone and new password are saved
 * through AccountUtils for the sign-in screen.
 */
package com.pelrelix.studyabroad.ui.login.forget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.login.LoginCodeReq;
import com.pelrelix.studyabroad.data.login.ResetPasswordReq;
import com.pelrelix.studyabroad.data.register.MobileCodeReq;
import com.pelrelix.studyabroad.utils.AccountUtils;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.CountDownHelper;
import com.pelrelix.studyabroad.utils.PhoneUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.sahooz.library.Country;
import com.sahooz.library.PickActivity;

/**
 * Resets a forgotten password: phone number (country code), SMS code and the new password. The
 * code is checked first and the password is set only after the check passes.
 */
public class ForgetPswActivity extends BaseActivity implements ForgetPswView, View.OnClickListener {

    /**
     * Lets onActivityResult pick out the country picker's result.
     */
    private static final int COUNTRY_REQUEST_CODE = 111;

    private View mViewStatusBar;
    private TextView mTvCountry;
    private EditText mEtPhone;
    private EditText mEtCode;
    private TextView mTvGetcode;
    private EditText mEtPassword;

    private ForgetPswPresenter mPresenter;
    /**
     * Digits only; the "+" is added for display. The default "86" is replaced by a saved area code
     * or the picker's choice.
     */
    private String mCountryCode = "86";

    public static void start(Context context) {
        context.startActivity(new Intent(context, ForgetPswActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        // These lookups must follow setContentView; before it they would return null.
        mViewStatusBar = findViewById(R.id.view_status_bar);
        mTvCountry = findViewById(R.id.tv_forget_country);
        mEtPhone = findViewById(R.id.et_forget_phone);
        mEtCode = findViewById(R.id.et_forget_code);
        mTvGetcode = findViewById(R.id.tv_forget_getcode);
        mEtPassword = findViewById(R.id.et_forget_password);
        mPresenter = new ForgetPswPresenter();
        // Attached before init, so the presenter is ready when the first click arrives.
        mPresenter.attachView(this);
        initStatusBar();
        init();
    }

    @Override
    protected void initStatusBar() {
        // Sizes the spacer to the status bar's height, so the title bar sits below it.
        mViewStatusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
    }

    @Override
    protected void init() {
        TitleBarView titleBar = findViewById(R.id.tb_title);
        // The left button closes the screen, and the right one does nothing.
        titleBar.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // Both null and "" keep the default.
        if (mAppPreferencesHelper.getAreaCode() != null && !mAppPreferencesHelper.getAreaCode().isEmpty()) {
            mCountryCode = mAppPreferencesHelper.getAreaCode();
        }
        mTvCountry.setText("+" + mCountryCode);
        // This activity is the single listener for all three views, and onClick tells them apart
        // by id.
        mTvCountry.setOnClickListener(this);
        mTvGetcode.setOnClickListener(this);
        findViewById(R.id.tv_forget_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Read once for both the get-code and submit branches; the country branch doesn't use it.
        String phone = mEtPhone.getText().toString();
        switch (view.getId()) {
            case R.id.tv_forget_country:
                startActivityForResult(new Intent(getApplicationContext(), PickActivity.class), COUNTRY_REQUEST_CODE);
                break;
            case R.id.tv_forget_getcode:
                // The number is validated against the current country code before a code is
                // requested.
                if (!PhoneUtils.validPhoneNumber(mCountryCode, phone)) {
                    showToast(R.string.reg_phone_number_hint);
                    return;
                }
                MobileCodeReq codeReq = new MobileCodeReq();
                codeReq.setArea_code(mCountryCode);
                codeReq.setMobile(phone);
                // The countdown starts only when onGetCodeSuccess is called back, not on the tap
                // itself.
                mPresenter.onForgetCode(codeReq);
                break;
            case R.id.tv_forget_submit:
                if (!PhoneUtils.validPhoneNumber(mCountryCode, phone)) {
                    showToast(R.string.reg_phone_number_hint);
                    return;
                }
                if (mEtCode.getText().toString().isEmpty()) {
                    showToast(R.string.reg_code_hint);
                    return;
                }
                // The password isn't trimmed, so "12345" (5 characters) is rejected, but " 12345"
                // passes.
                if (mEtPassword.getText().length() < 6) {
                    showToast(R.string.reg_password_hint);
                    return;
                }
                // The code check reuses the request type that the SMS sign-in sends.
                LoginCodeReq checkReq = new LoginCodeReq();
                checkReq.setArea_code(mCountryCode);
                checkReq.setMobile(phone);
                checkReq.setCode(mEtCode.getText().toString());
                // The password is sent only from onCodeCheckSuccess, after this check.
                mPresenter.onForgetCodeCheck(checkReq);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold; a cancelled picker leaves the code unchanged.
        if (requestCode == COUNTRY_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            Country country = Country.fromJson(data.getStringExtra("country"));
            mCountryCode = country.code + "";
            mTvCountry.setText("+" + mCountryCode);
        }
    }

    @Override
    public void onGetCodeSuccess() {
        String initial = getResources().getString(R.string.login_phone_securitycode_getcode);
        String hint = getResources().getString(R.string.login_phone_securitycode_hint);
        // The get-code button counts down from here, after the server accepted the request.
        new CountDownHelper(mTvGetcode, initial, hint, 60, 1).start();
    }

    @Override
    public void onCodeCheckSuccess() {
        ResetPasswordReq req = new ResetPasswordReq();
        req.setArea_code(mCountryCode);
        req.setMobile(mEtPhone.getText().toString());
        req.setCode(mEtCode.getText().toString());
        // Hashed with the same md5 that LoginActivity applies to the account password before
        // signing in.
        req.setPassword(AppUtils.md5Encrypt(mEtPassword.getText().toString()));
        mPresenter.onResetPassword(req);
    }

    /**
     * The new password is remembered for the sign-in screen's account tab, then this screen closes.
     */
    @Override
    public void onResetSuccess() {
        // The saved account is the bare number typed, without the area code, and the password is
        // saved as typed.
        AccountUtils.saveAccount(mAppPreferencesHelper, mEtPhone.getText().toString(), mEtPassword.getText().toString());
        showToast("密码已重置，请重新登录");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached after super.onDestroy, so later replies find no view.
        mPresenter.detachView();
    }
}
