/*
 * Screen where the user enters the SMS code that binds a phone number; it is opened through start
 * with the country code, phone, country name and platform as extras. onCreate binds the views,
 * attaches a RegBindMobileCodePresenter and runs init. init reads those extras plus the stored
 * open id, starts the resend countdown and shows the number the code went to. Tapping the timer
 * text asks the presenter for a new code, and tapping the login text submits the entered code. The
 * presenter answers through onGetCodeSuccess and onBindeSuccess, and is detached in onDestroy so
 * late replies skip the destroyed screen.
 */
package com.pelrelix.studyabroad.ui.register.bindmobile.code;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jkb.vcedittext.VerificationCodeEditText;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.user.BindMobileCodeReq;
import com.pelrelix.studyabroad.data.user.BindMobileSaveReq;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.ui.register.basicinfo.BasicInfoActivity;
import com.pelrelix.studyabroad.utils.AppManager;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.CountDownHelper;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.TitleBarView;

public class RegBindMobileCodeActivity extends BaseActivity implements RegBindMobileCodeView {


    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.et_securitycode_code)
    VerificationCodeEditText mEtCode;
    @BindView(R.id.tv_securitycode_time)
    TextView mTvTime;
    @BindView(R.id.tv_securitycode_login)
    TextView mTvLogin;
    @BindView(R.id.tv_securitycode_phone)
    TextView mTvPhone;


    private RegBindMobileCodePresenter mPresenter;

    private String mCountryCode;
    private String mPhone;
    private String mCountryName;
    private String mPlatform;
    private String mOpenId;


    /**
     * The extra keys written here must match the ones init reads back; the open id is not passed
     * and is read from preferences instead.
     */
    public static void start(Context context, String countryCode, String phone, String countryName, String platform) {
        Intent intent = new Intent(context, RegBindMobileCodeActivity.class);
        intent.putExtra("CountryCode", countryCode);
        intent.putExtra("phone", phone);
        intent.putExtra("CountryName", countryName);
        intent.putExtra("platform", platform);
        context.startActivity(intent);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_bind_mobile_code);
        // Views must be bound before init and initStatusBar touch them; the returned unbinder is
        // handed to the base class to release later.
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new RegBindMobileCodePresenter();
        // Attached before init so the presenter already has its view when the first click arrives.
        mPresenter.attachView(this);
        initStatusBar();
        init();
    }

    @Override
    protected void init() {
        mCountryCode = getIntent().getStringExtra("CountryCode");
        mPhone = getIntent().getStringExtra("phone");
        mCountryName = getIntent().getStringExtra("CountryName");
        mPlatform = getIntent().getStringExtra("platform");
        // Sent with both the resend request and the save request, alongside the platform.
        mOpenId = mAppPreferencesHelper.getOpenId();


        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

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
                // Login is enabled only at exactly six characters, so shorter input keeps it
                // disabled.
                if (s.length() == 6) {
                    mTvLogin.setEnabled(true);
                } else {
                    mTvLogin.setEnabled(false);
                }

            }
        });


        // The countdown begins on entry, before any resend tap; onGetCodeSuccess starts another
        // one after a successful resend.
        startTimer();

        // For country name X and code 86, the inserted text is X followed by "区号（+86）" and then
        // the phone passed through AppUtils.phoneEncrypt.
        String sendphone = String.format(getResources().getString(R.string.login_phone_securitycode_send),
                mCountryName + "区号（+" + mCountryCode + "）" + AppUtils.phoneEncrypt(mPhone));
        mTvPhone.setText(sendphone);

    }

    @Override
    protected void initStatusBar() {
        // Gives the placeholder view the system status bar's height, so the content below starts
        // under the bar.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(linearParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }


    public void startTimer() {
        String hint = getResources().getString(R.string.login_phone_securitycode_hint);
        String initial = getResources().getString(R.string.login_phone_securitycode_getcode);
        // Each call creates a fresh CountDownHelper on mTvTime with 60 and 1 and the initial and
        // hint texts; earlier helpers are not stopped here.
        new CountDownHelper(mTvTime, initial, hint, 60, 1).start();
    }

    @OnClick({R.id.tv_securitycode_time, R.id.tv_securitycode_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_securitycode_time:

                // The resend request reuses the same number, area code, open id and platform that
                // the screen was opened with.
                BindMobileCodeReq bindMobileCodeReq = new BindMobileCodeReq();
                bindMobileCodeReq.setOpenid(mOpenId);
                bindMobileCodeReq.setArea_code(mCountryCode);
                bindMobileCodeReq.setMobile(mPhone);
                bindMobileCodeReq.setPlatform(mPlatform);
                mPresenter.onBindMobileCode(bindMobileCodeReq);
                break;
            case R.id.tv_securitycode_login:
                onSave();
                break;
        }

    }

    private void onSave() {
        String code = mEtCode.getText().toString();
        // Only empty input is rejected here; otherwise the length is controlled by the login
        // text's enabled state.
        if (code.isEmpty()) {
            showToast(getResources().getString(R.string.reg_code_hint));
            return;
        }


        BindMobileSaveReq bindMobileSaveReq = new BindMobileSaveReq();
        bindMobileSaveReq.setArea_code(mCountryCode);
        bindMobileSaveReq.setMobile(mPhone);
        bindMobileSaveReq.setCode(code);
        bindMobileSaveReq.setOpenid(mOpenId);
        bindMobileSaveReq.setPlatform(mPlatform);

        mPresenter.onBindMobileSave(bindMobileSaveReq);
    }

    @Override
    public void onGetCodeSuccess() {
        startTimer();
    }

    @Override
    public void onBindeSuccess() {


        // Either a stored school name or a stored school id leads to MainActivity;
        // BasicInfoActivity opens only when both are empty.
        if (!mAppPreferencesHelper.getSchoolName().isEmpty() ||
                !mAppPreferencesHelper.getSchoolId().isEmpty()) {
            // All activities are finished before the next screen starts, so back does not return
            // to this screen or the ones before it.
            AppManager.getAppManager().finishAllActivity();
            MainActivity.start(this);
        } else {

            AppManager.getAppManager().finishAllActivity();
            BasicInfoActivity.start(this);

        }

    }

}
