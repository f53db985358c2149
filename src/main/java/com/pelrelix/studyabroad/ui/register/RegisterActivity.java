/*
 * Drives phone-number registration: the user picks a country calling code, asks for a verification
 * code for the number, then submits number, code and a hashed password. Clicks go through
 * onViewClicked, which validates input and hands request objects to RegisterPresenter. The
 * presenter answers through the RegisterView callbacks onGetCodeSuccess and onRegisterSuccess.
 * mCountryCode is shared state, written by the country picker result and read by both requests.
 * The presenter is attached in onCreate before any click can arrive and detached in onDestroy.
 */
package com.pelrelix.studyabroad.ui.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sahooz.library.Country;
import com.sahooz.library.PickActivity;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.register.MobileCodeReq;
import com.pelrelix.studyabroad.data.register.RegisterRep;
import com.pelrelix.studyabroad.data.register.RegisterReq;
import com.pelrelix.studyabroad.ui.register.basicinfo.BasicInfoActivity;
import com.pelrelix.studyabroad.ui.register.email.EmailRegisterActivity;
import com.pelrelix.studyabroad.ui.web.WebActivity;
import com.pelrelix.studyabroad.utils.AccountUtils;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.CountDownHelper;
import com.pelrelix.studyabroad.utils.PhoneUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.TitleBarView;

public class RegisterActivity extends BaseActivity implements RegisterView {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.et_regiseter_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_register_getcode)
    TextView mTvGetcode;
    @BindView(R.id.et_register_code)
    EditText mEtCode;
    @BindView(R.id.et_register_password)
    EditText mEtPassword;
    @BindView(R.id.tv_register_next)
    TextView mTvNext;
    @BindView(R.id.tv_regiseter_country)
    TextView mTvCountry;
    @BindView(R.id.tv_regiseter_title)
    TextView mTvTitle;

    /**
     * Calling code without the plus sign, starting as "86". Only a successful picker result
     * replaces it, and mTvCountry shows it as "+code".
     */
    private String mCountryCode = "86";
    private RegisterPresenter mPresenter;
    /**
     * Phone text as last read by a get-code or next click; it is not kept in step with typing.
     */
    private String mPhone;

    /**
     * Starts the screen with a plain intent; no extras are passed or read.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come before init and onInitTextView, which use the bound views; the
        // returned Unbinder is handed to the base class.
        setUnBinder(ButterKnife.bind(this));
        // The presenter is created and attached before any listener is wired, so a click never
        // reaches a presenter without a view.
        mPresenter = new RegisterPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        init();
        onInitTextView();
    }

    @Override
    protected void init() {
        // Both title-bar buttons close this screen. The right one also opens email registration,
        // and because this screen is already finished, back from there does not return here.
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                finish();
                EmailRegisterActivity.start(getContext());
            }
        });

        // All three watchers call onNextEnabled after each edit, so the Next button's state is
        // recomputed from the current contents of all three fields.
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onNextEnabled();
            }
        });

        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onNextEnabled();
            }
        });

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onNextEnabled();
            }
        });
    }

    private void onInitTextView() {
        String string = getResources().getString(R.string.reg_protocol);
        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        // The four characters starting at "服" form the user agreement link
        int start = string.indexOf("服");
        // The link length is fixed at four characters. If the resource lacks that character,
        // indexOf gives -1 and setSpan rejects the negative start with an exception.
        int end = start + 4;
        ClickableSpan protocol = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link paint, then overrides its color and forces an underline.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.light_black));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                // Opens the agreement page in the app's WebActivity.
                WebActivity.start(RegisterActivity.this.getContext(),"https://www.app.example/user_agreement.html");
            }
        };
        builder.setSpan(protocol, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight stops the pressed link from drawing a colored background.
        mTvTitle.setHighlightColor(Color.parseColor("#00000000"));
        mTvTitle.setText(builder);
        // Without LinkMovementMethod the ClickableSpan would never receive touches.
        mTvTitle.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Enables Next only when the phone has at least 6 characters, the code has exactly 6 and the
     * password has at least 6. For example, "138001", "123456" and "abcdef" enable it, but a code
     * of "12345" disables it.
     */
    private void onNextEnabled() {
        if (mEtPhone.length() > 5 && mEtCode.getText().length() == 6 && mEtPassword.getText().length() >= 6) {
            mTvNext.setEnabled(true);
        } else {
            mTvNext.setEnabled(false);
        }
    }

    @Override
    protected void initStatusBar() {
        // Sizes the placeholder view to the status bar height so the content starts below the bar;
        // the params type assumes its parent is a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached after the base class has torn down.
        mPresenter.detachView();
    }

    @OnClick({R.id.tv_register_getcode, R.id.tv_register_next, R.id.tv_regiseter_country})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register_getcode:
                // The number is checked against the selected calling code before any request is
                // made; an invalid number only shows a hint.
                mPhone = mEtPhone.getText().toString();
                if (PhoneUtils.validPhoneNumber(mCountryCode, mPhone)) {
                    MobileCodeReq req = new MobileCodeReq();
                    req.setArea_code(mCountryCode);
                    req.setMobile(mPhone);
                    mPresenter.getMobileCode(req);
                } else {
                    showToast(getResources().getString(R.string.reg_phone_number_hint));
                }
                break;
            case R.id.tv_register_next:
                // Checks run in order and stop at the first failure, each showing its own hint; a
                // request is built only when all of them pass.
                mPhone = mEtPhone.getText().toString();
                String code = mEtCode.getText().toString();
                String password = mEtPassword.getText().toString();

                if (mCountryCode == null) {
                    showToast(getResources().getString(R.string.reg_phone_number_hint));
                    return;
                }
                if (!PhoneUtils.validPhoneNumber(mCountryCode, mPhone)) {
                    showToast(getResources().getString(R.string.reg_phone_number_hint));
                    return;
                }
                if (code == null) {
                    showToast(getResources().getString(R.string.reg_code_hint));
                    return;
                }
                // The minimum of 6 matches the threshold used by onNextEnabled.
                if (password == null || password.length() < 6) {
                    showToast(getResources().getString(R.string.reg_password_hint));
                    return;
                }

                // Only the md5Encrypt result of the password goes into the request; the plain text
                // stays in the field.
                RegisterReq req = new RegisterReq(mCountryCode, mPhone, code, AppUtils.md5Encrypt(password));
                mPresenter.onRegister(req);

                break;
            case R.id.tv_regiseter_country:
                // Opens the country list; its choice comes back in onActivityResult under request
                // code 111.
                Intent intent = new Intent(getApplicationContext(), PickActivity.class);
                startActivityForResult(intent, 111);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111: result of the country picker
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            // The picker returns the chosen country as JSON under "country". Its code is turned
            // into a string, so 44 becomes "44" and the label reads "+44".
            Country country = Country.fromJson(data.getStringExtra("country"));
            mCountryCode = country.code + "";
            mTvCountry.setText("+" + mCountryCode);
        }
    }

    @Override
    public void onGetCodeSuccess() {
        // Runs once the presenter reports a sent code. It starts CountDownHelper on the get-code
        // view with the two label strings and the values 60 and 1.
        String hint = getResources().getString(R.string.login_phone_securitycode_hint);
        String initial = getResources().getString(R.string.login_phone_securitycode_getcode);
        new CountDownHelper(mTvGetcode, initial, hint, 60, 1).start();
    }

    @Override
    public void onRegisterSuccess(RegisterRep registerRep) {
        // getData() is serialized back to JSON and parsed as DataBean, which gives a typed object
        // to read openid from, whatever type getData returns.
        Gson gson = new Gson();
        String repString = gson.toJson(registerRep.getData());
        RegisterRep.DataBean dataBean = gson.fromJson(repString, RegisterRep.DataBean.class);
        mAppPreferencesHelper.setOpenId(dataBean.getOpenid());

        // Phone and password are read from the fields at success time, and the password is saved
        // as typed rather than as the hashed value that was sent.
        AccountUtils.saveAccount(mAppPreferencesHelper, mEtPhone.getText().toString(), mEtPassword.getText().toString());

        // Finishing before starting the next screen means back from basic info does not return to
        // registration.
        finish();
        BasicInfoActivity.start(RegisterActivity.this);
    }
}
