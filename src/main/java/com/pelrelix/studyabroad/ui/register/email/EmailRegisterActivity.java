/*
 * The next button stays disabled until the e-mail field is non-empty and the password has at least
 * six characters. A tap then checks the address against Android's e-mail pattern, replaces the
 * password with its md5Encrypt result and hands the request to EmailRegisterPresenter. On success
 * the returned openid is stored, the typed e-mail and password are saved through AccountUtils, and
 * the phone-binding step starts.
 */
package com.pelrelix.studyabroad.ui.register.email;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.register.EmailRegisterReq;
import com.pelrelix.studyabroad.data.register.RegisterRep;
import com.pelrelix.studyabroad.ui.login.LoginActivity;
import com.pelrelix.studyabroad.ui.register.RegisterActivity;
import com.pelrelix.studyabroad.ui.register.bindmobile.RegBindMobileActivity;
import com.pelrelix.studyabroad.ui.web.WebActivity;
import com.pelrelix.studyabroad.utils.AccountUtils;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.TitleBarView;

/**
 * Registration with an e-mail address and a password; the title's right button switches back to
 * phone registration. An e-mail account still needs a phone number, so the new account goes on to
 * phone binding, which leads into the profile steps.
 */
public class EmailRegisterActivity extends BaseActivity implements EmailRegisterView {

    private View mViewStatusBar;
    private EditText mEtEmail;
    private EditText mEtPassword;
    private TextView mTvNext;

    private EmailRegisterPresenter mPresenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, EmailRegisterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_register);
        mViewStatusBar = findViewById(R.id.view_status_bar);
        mEtEmail = findViewById(R.id.et_email_register_email);
        mEtPassword = findViewById(R.id.et_email_register_password);
        mTvNext = findViewById(R.id.tv_email_register_next);
        mPresenter = new EmailRegisterPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        init();
    }

    @Override
    protected void initStatusBar() {
        mViewStatusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
    }

    @Override
    protected void init() {
        TitleBarView titleBar = findViewById(R.id.tb_title);
        titleBar.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                finish();
                // finish then start replaces this screen with phone registration instead of
                // stacking the two.
                RegisterActivity.start(getContext());
            }
        });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the lengths gate the button; the address format is checked on tap. For
                // example, "a" with password "123456" enables it, and the tap then fails the
                // pattern check.
                mTvNext.setEnabled(mEtEmail.length() != 0 && mEtPassword.length() >= 6);
            }
        };
        mEtEmail.addTextChangedListener(watcher);
        mEtPassword.addTextChangedListener(watcher);
        // Disabled at the start because the watcher runs only after the first edit.
        mTvNext.setEnabled(false);
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRegister();
            }
        });
        findViewById(R.id.tv_email_register_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(getContext(), LoginActivity.USER_AGREEMENT_URL);
            }
        });
    }

    private void onRegister() {
        String email = mEtEmail.getText().toString().trim();
        // The e-mail is trimmed but the password is not, so spaces count toward the six
        // characters: two spaces followed by "abcd" passes.
        String password = mEtPassword.getText().toString();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showToast("请输入正确的邮箱地址");
            return;
        }
        // Repeats the watcher's length rule, so this method enforces both conditions by itself.
        if (password.length() < 6) {
            showToast(R.string.reg_password_hint);
            return;
        }
        EmailRegisterReq req = new EmailRegisterReq();
        req.setEmail(email);
        // The request carries only the md5Encrypt result, never the typed password.
        req.setPassword(AppUtils.md5Encrypt(password));
        mPresenter.onEmailRegister(req);
    }

    @Override
    public void onRegisterSuccess(RegisterRep rep) {
        Gson gson = new Gson();
        // The JSON round trip turns getData into the typed bean.
        RegisterRep.DataBean dataBean = gson.fromJson(gson.toJson(rep.getData()), RegisterRep.DataBean.class);
        mAppPreferencesHelper.setOpenId(dataBean.getOpenid());
        // Reads the fields again, so it saves the trimmed e-mail and the password as typed rather
        // than its hash.
        AccountUtils.saveAccount(mAppPreferencesHelper, mEtEmail.getText().toString().trim(), mEtPassword.getText().toString());
        // Finishing first keeps the filled form off the back stack; "email" is passed on to the
        // phone-binding step.
        finish();
        RegBindMobileActivity.start(this, "email");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
