/*
 * Signs a user in by phone code, by account and password, or by WeChat, with LoginPresenter doing
 * the requests and calling back through LoginView. The phone flow runs in two steps: get-code
 * validates the number and asks for an SMS, onLoginSuccess() opens the code row, and the login
 * button then sends number and code. The account flow trims the account, requires a password of at
 * least 6 characters and sends its md5. WeChat returns through onNewIntent with a code that is
 * handed to the presenter. The signed-in callbacks all end in onSignedIn, which rewrites the
 * stored user and picks the next screen; mCountryCode and mIsPhoneTab hold the form state that
 * onLogin reads.
 */
package com.pelrelix.studyabroad.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.login.AccountInfo;
import com.pelrelix.studyabroad.data.login.LoginCodeReq;
import com.pelrelix.studyabroad.data.login.LoginMobileCodeReq;
import com.pelrelix.studyabroad.data.login.LoginOrBindRep;
import com.pelrelix.studyabroad.data.login.LoginRep;
import com.pelrelix.studyabroad.data.login.LoginReq;
import com.pelrelix.studyabroad.data.login.wx.WxTokenReq;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.ui.login.forget.ForgetPswActivity;
import com.pelrelix.studyabroad.ui.register.RegisterActivity;
import com.pelrelix.studyabroad.ui.register.basicinfo.BasicInfoActivity;
import com.pelrelix.studyabroad.ui.register.bindmobile.RegBindMobileActivity;
import com.pelrelix.studyabroad.ui.web.WebActivity;
import com.pelrelix.studyabroad.utils.AccountUtils;
import com.pelrelix.studyabroad.utils.AppManager;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.CountDownHelper;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.PhoneUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.sahooz.library.Country;
import com.sahooz.library.PickActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-in screen with two tabs: phone number (country code) plus SMS code, or account plus
 * password. Also WeChat sign-in, the user agreement, forgotten password and registration. A
 * successful sign-in stores the user and continues to phone binding, the profile steps or the
 * main screen, whichever the account still needs.
 */
public class LoginActivity extends BaseActivity implements LoginView {

    /**
     * Opened in WebActivity when tv_login_protocol is tapped.
     */
    public static final String USER_AGREEMENT_URL = "https://www.app.example/user_agreement.html";
    /**
     * Lets onActivityResult tell PickActivity's country result apart from any other result this
     * activity gets.
     */
    private static final int COUNTRY_REQUEST_CODE = 111;
    /** WeChat's sign-in code, as wxapi.WXEntryActivity hands it back. */
    public static final String EXTRA_WX_CODE = "wx_code";

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tv_login_tab_phone)
    TextView mTvTabPhone;
    @BindView(R.id.line_login_tab_phone)
    SuperTextView mLineTabPhone;
    @BindView(R.id.ll_login_tab_phone)
    LinearLayout mLlTabPhone;
    @BindView(R.id.tv_login_tab_accounte)
    TextView mTvTabAccounte;
    @BindView(R.id.line_login_tab_accounte)
    SuperTextView mLineTabAccounte;
    @BindView(R.id.ll_login_tab_accounte)
    LinearLayout mLlTabAccounte;
    @BindView(R.id.tv_login_phone_country)
    TextView mTvPhoneCountry;
    @BindView(R.id.et_login_phone_phone)
    EditText mEtLoginPhonePhone;
    @BindView(R.id.et_login_phone_code)
    EditText mEtLoginPhoneCode;
    @BindView(R.id.et_login_phone_getcode)
    TextView mEtLoginPhoneGetcode;
    @BindView(R.id.et_login_accounte_accounte)
    EditText mEtLoginAccounteAccounte;
    @BindView(R.id.et_login_accounte_psd)
    EditText mEtLoginAccountePsd;
    @BindView(R.id.tv_login_login)
    TextView mTvLogin;
    @BindView(R.id.iv_login_fb)
    ImageView mIvFb;
    @BindView(R.id.iv_login_ins)
    ImageView mIvIns;
    @BindView(R.id.tv_login_protocol)
    TextView mTvProtocol;
    @BindView(R.id.ll_login_phone)
    LinearLayout mLlLoginPhone;
    @BindView(R.id.ll_login_accounte)
    LinearLayout mLlLoginAccounte;
    @BindView(R.id.iv_login_weixi)
    ImageView mIvLoginWeixi;
    @BindView(R.id.tv_login_forget)
    TextView mTvForget;
    @BindView(R.id.iv_login_accounte_view)
    ImageView mIvAccounteView;
    @BindView(R.id.iv_login_phone_icon)
    RoundImageView mIvPhoneIcon;
    @BindView(R.id.ll_login_phone_code)
    LinearLayout mLlPhoneCode;
    @BindView(R.id.line_login_phone_code)
    View mLinePhoneCode;
    @BindView(R.id.tv_login_phone_hint)
    TextView mTvPhoneHint;

    /**
     * Created and attached in onCreate, and detached in onDestroy.
     */
    private LoginPresenter mPresenter;
    // 当前是否为手机验证码登录
    private boolean mIsPhoneTab = true;
    /**
     * Holds the country code as digits only; the "+" is added each time it is displayed. It starts
     * as "86" until a saved area code or the country picker replaces it.
     */
    private String mCountryCode = "86";
    /**
     * False means the password is masked; each tap on the eye icon flips it.
     */
    private boolean mPasswordVisible;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come after setContentView, because the bound ids are looked up in that layout.
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new LoginPresenter();
        // Attached before init, so the presenter is ready before any click can reach it.
        mPresenter.attachView(this);
        initStatusBar();
        init();
    }

    @Override
    protected void initStatusBar() {
        // The spacer view gets the status bar's height, so the layout starts below the status bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(params);
    }

    @Override
    protected void init() {
        // TextUtils.isEmpty treats null and "" alike, so both keep the default "86".
        if (!TextUtils.isEmpty(mAppPreferencesHelper.getAreaCode())) {
            mCountryCode = mAppPreferencesHelper.getAreaCode();
        }
        // For example, a saved area code "44" shows as "+44".
        mTvPhoneCountry.setText("+" + mCountryCode);
        // The last signed-in user's avatar greets a returning user on the phone tab.
        if (!TextUtils.isEmpty(mAppPreferencesHelper.getHeadImg())) {
            GlideUtils.loadCenterCrop(this, mAppPreferencesHelper.getHeadImg(), mIvPhoneIcon);
        }
        // Facebook and Instagram sign-in are offered outside mainland China only.
        int abroad = mAppPreferencesHelper.getInland() ? View.GONE : View.VISIBLE;
        mIvFb.setVisibility(abroad);
        mIvIns.setVisibility(abroad);
        // The code row appears once a code has been sent.
        mLlPhoneCode.setVisibility(View.GONE);
        mLinePhoneCode.setVisibility(View.GONE);
        mTvPhoneHint.setVisibility(View.GONE);
        // Runs before the tab is chosen, so the account fields are already filled if the user
        // switches to that tab.
        fillSavedAccount();
        View register = findViewById(R.id.tv_login_register);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.start(getContext());
            }
        });
        // mIsPhoneTab already starts true, but this call is what sets the panes, underlines,
        // colours and forget link to match it.
        onSelectTab(true);
    }

    /**
     * Pre-fills the account tab with the first account AccountUtils stored (the latest sign-in).
     */
    private void fillSavedAccount() {
        // The empty check assumes getAccount returns "" rather than null when nothing has been
        // saved.
        String json = mAppPreferencesHelper.getAccount();
        if (json.isEmpty()) {
            return;
        }
        // The anonymous TypeToken subclass keeps the generic ArrayList<AccountInfo> type at
        // runtime, so Gson builds AccountInfo objects instead of maps.
        List<AccountInfo> list = new Gson().fromJson(json, new TypeToken<ArrayList<AccountInfo>>() {
        }.getType());
        // Gson can return null, for example when the stored text is the literal null, so both null
        // and an empty list leave the fields blank.
        if (list != null && list.size() != 0) {
            mEtLoginAccounteAccounte.setText(list.get(0).getAccount());
            // The password field gets the raw text that was saved, so the next sign-in hashes it
            // again in onLogin.
            mEtLoginAccountePsd.setText(list.get(0).getPassword());
        }
    }

    /**
     * Switches the form between the two tabs. Underlines are made INVISIBLE rather than GONE, so
     * they keep their space and the tab row doesn't shift. The forget link appears on the account
     * tab only.
     */
    private void onSelectTab(boolean phone) {
        mIsPhoneTab = phone;
        mLlLoginPhone.setVisibility(phone ? View.VISIBLE : View.GONE);
        mLlLoginAccounte.setVisibility(phone ? View.GONE : View.VISIBLE);
        mLineTabPhone.setVisibility(phone ? View.VISIBLE : View.INVISIBLE);
        mLineTabAccounte.setVisibility(phone ? View.INVISIBLE : View.VISIBLE);
        mTvTabPhone.setTextColor(getResources().getColor(phone ? R.color.black : R.color.light_gray));
        mTvTabAccounte.setTextColor(getResources().getColor(phone ? R.color.light_gray : R.color.black));
        mTvForget.setVisibility(phone ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Only these ids go through this method; the register link is wired by hand in init.
     */
    @OnClick({R.id.ll_login_tab_phone, R.id.ll_login_tab_accounte, R.id.tv_login_phone_country,
            R.id.et_login_phone_getcode, R.id.tv_login_login, R.id.tv_login_protocol,
            R.id.iv_login_weixi, R.id.tv_login_forget, R.id.iv_login_accounte_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_login_tab_phone:
                onSelectTab(true);
                break;
            case R.id.ll_login_tab_accounte:
                onSelectTab(false);
                break;
            case R.id.tv_login_phone_country:
                // The chosen country comes back in onActivityResult under COUNTRY_REQUEST_CODE.
                startActivityForResult(new Intent(getApplicationContext(), PickActivity.class), COUNTRY_REQUEST_CODE);
                break;
            case R.id.et_login_phone_getcode:
                String phone = mEtLoginPhonePhone.getText().toString();
                // The number is checked against the current country code before any SMS is
                // requested, which is the same check onLogin makes.
                if (!PhoneUtils.validPhoneNumber(mCountryCode, phone)) {
                    showToast(R.string.reg_phone_number_hint);
                    return;
                }
                LoginMobileCodeReq codeReq = new LoginMobileCodeReq();
                codeReq.setArea_code(mCountryCode);
                codeReq.setMobile(phone);
                // On success the presenter calls onLoginSuccess() with no arguments, which shows
                // the code row and starts the countdown.
                mPresenter.onLoginMobileCode(codeReq);
                break;
            case R.id.tv_login_login:
                onLogin();
                break;
            case R.id.tv_login_protocol:
                WebActivity.start(getContext(), USER_AGREEMENT_URL);
                break;
            case R.id.iv_login_weixi:
                // The WeChat code comes back later through onNewIntent, not as a return value
                // here.
                mPresenter.onWXAuth();
                break;
            case R.id.tv_login_forget:
                ForgetPswActivity.start(getContext());
                break;
            case R.id.iv_login_accounte_view:
                mPasswordVisible = !mPasswordVisible;
                mIvAccounteView.setSelected(mPasswordVisible);
                // Swapping the transformation method can move the cursor, so the next line puts it
                // back at the end of the text.
                mEtLoginAccountePsd.setTransformationMethod(mPasswordVisible
                        ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                mEtLoginAccountePsd.setSelection(mEtLoginAccountePsd.length());
                break;
        }
    }

    /**
     * Checks the form of the current tab and sends the matching request; the first failed check
     * toasts a hint and sends nothing. On the account tab only the account is trimmed, so spaces
     * in a password count toward its length. For example, "abc12" has 5 characters and is
     * rejected.
     */
    private void onLogin() {
        if (mIsPhoneTab) {
            String phone = mEtLoginPhonePhone.getText().toString();
            String code = mEtLoginPhoneCode.getText().toString();
            if (!PhoneUtils.validPhoneNumber(mCountryCode, phone)) {
                showToast(R.string.reg_phone_number_hint);
                return;
            }
            if (code.isEmpty()) {
                showToast(R.string.reg_code_hint);
                return;
            }
            LoginCodeReq req = new LoginCodeReq();
            req.setArea_code(mCountryCode);
            req.setMobile(phone);
            req.setCode(code);
            mPresenter.onLoginCode(req);
        } else {
            String account = mEtLoginAccounteAccounte.getText().toString().trim();
            String password = mEtLoginAccountePsd.getText().toString();
            if (account.isEmpty()) {
                showToast("请输入手机号或邮箱");
                return;
            }
            if (password.length() < 6) {
                showToast(R.string.reg_password_hint);
                return;
            }
            LoginReq req = new LoginReq();
            req.setAccount(account);
            // Only the md5 of the password leaves the device; the raw text stays in the field for
            // onAccountLoginSuccess to save.
            req.setPassword(AppUtils.md5Encrypt(password));
            mPresenter.onLogin(req);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold. A cancelled picker, or a result from any other request,
        // leaves mCountryCode unchanged.
        if (requestCode == COUNTRY_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            Country country = Country.fromJson(data.getStringExtra("country"));
            // The numeric code is turned into a string, for example 44 becomes "44", and the label
            // is refreshed to "+44".
            mCountryCode = country.code + "";
            mTvPhoneCountry.setText("+" + mCountryCode);
        }
    }

    /**
     * The SMS code was sent: the code row shows, with the masked number it went to, and the
     * get-code button counts down before it can be used again.
     */
    @Override
    public void onLoginSuccess() {
        mLlPhoneCode.setVisibility(View.VISIBLE);
        mLinePhoneCode.setVisibility(View.VISIBLE);
        mTvPhoneHint.setVisibility(View.VISIBLE);
        mTvPhoneHint.setText(String.format(getResources().getString(R.string.login_phone_securitycode_send),
                "+" + mCountryCode + " " + AppUtils.phoneEncrypt(mEtLoginPhonePhone.getText().toString())));
        mEtLoginPhoneCode.requestFocus();
        String initial = getResources().getString(R.string.login_phone_securitycode_getcode);
        String hint = getResources().getString(R.string.login_phone_securitycode_hint);
        new CountDownHelper(mEtLoginPhoneGetcode, initial, hint, 60, 1).start();
    }

    @Override
    public void onLoginSuccess(LoginOrBindRep rep) {
        // The WeChat reply shares the same path as the others; "wechat" only matters if the
        // account still needs a phone, because it is passed on to RegBindMobileActivity.
        onSignedIn(rep.getData(), "wechat");
    }

    @Override
    public void onLoginSuccess(LoginRep rep) {
        onSignedIn(rep.getData(), "mobile");
    }

    @Override
    public void onAccountLoginSuccess(LoginRep rep) {
        // Saves what the user typed, with the account trimmed and the password raw, before
        // onSignedIn rewrites the stored user.
        AccountUtils.saveAccount(mAppPreferencesHelper, mEtLoginAccounteAccounte.getText().toString().trim(),
                mEtLoginAccountePsd.getText().toString());
        onSignedIn(rep.getData(), "account");
    }

    /**
     * Stores the signed-in user, then opens the next step: phone binding when the account has no
     * mobile yet, the profile steps when it has no school, otherwise the main screen.
     */
    private void onSignedIn(Object data, String platform) {
        Gson gson = new Gson();
        // data comes in as a plain Object. Turning it into JSON and back converts it to
        // LoginRep.DataBean, whatever type Gson gave it, so LoginRep and LoginOrBindRep replies
        // both work here.
        LoginRep.DataBean bean = gson.fromJson(gson.toJson(data), LoginRep.DataBean.class);
        // Cleared first so nothing of an earlier user survives fields this reply leaves empty.
        mAppPreferencesHelper.setLogOut();
        mAppPreferencesHelper.setUserInfo(bean.getOpenid(), bean.getRy_token(), bean.getNick_name(),
                bean.getHead_img(), bean.getMobile(), bean.getArea_code(), bean.getSchool_name(),
                bean.getSchool_id(), bean.getLogo());
        mAppPreferencesHelper.setFalseReturn(false);
        AppManager.getAppManager().finishAllActivity();
        // The mobile is read from the reply, but the school is read back from the preferences just
        // written. The profile steps open only when both school name and school id are empty; if
        // either has a value, the main screen opens.
        if (TextUtils.isEmpty(bean.getMobile())) {
            RegBindMobileActivity.start(this, platform);
        } else if (mAppPreferencesHelper.getSchoolName().isEmpty() && mAppPreferencesHelper.getSchoolId().isEmpty()) {
            BasicInfoActivity.start(this);
        } else {
            MainActivity.start(this);
        }
    }

    /**
     * WeChat's sign-in code, handed back by wxapi.WXEntryActivity, is exchanged for a token, which
     * goes on to the user info and login_or_bind.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String code = intent.getStringExtra(EXTRA_WX_CODE);
        // Null when the new intent carries no WeChat code; such intents are ignored.
        if (code != null) {
            // Uses "authorization_code" as the grant type for exchanging the one-time code. The
            // presenter continues with the user info and login_or_bind.
            mPresenter.onWxGetToken(new WxTokenReq("YOUR_WECHAT_APP_ID", null, code, "authorization_code"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached after super.onDestroy, so replies that arrive later find no view.
        mPresenter.detachView();
    }
}
