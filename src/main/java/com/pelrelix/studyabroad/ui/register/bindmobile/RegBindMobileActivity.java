/*
 * Screen where the user enters a phone number to bind to the account identified by the stored open
 * id and the platform extra, and asks for a verification code for it. A country picked in
 * PickActivity comes back through onActivityResult and sets the area code; typing at least six
 * characters enables the get-code button. A click validates the number and builds the request, and
 * the presenter sends it. The reply comes back in onGetCodeSuccess, which opens the code-entry
 * screen, shows a conflict dialog, or shows a toast. Leaving by the back key or the title bar's
 * left button logs the user out before finishing.
 */
package com.pelrelix.studyabroad.ui.register.bindmobile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.sahooz.library.Country;
import com.sahooz.library.PickActivity;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.user.BindMobileCodeRep;
import com.pelrelix.studyabroad.data.user.BindMobileCodeReq;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.ui.register.bindmobile.code.RegBindMobileCodeActivity;
import com.pelrelix.studyabroad.ui.register.bindmobile.conflict.ConflictBindMobileActivity;
import com.pelrelix.studyabroad.utils.PhoneUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.TitleBarView;

public class RegBindMobileActivity extends BaseActivity implements RegBindMobileView {

    private RegBindMobilePresenter mPresenter;

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.tv_bind_mobile_country)
    TextView mTvCountry;
    @BindView(R.id.et_bind_mobile_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_bind_mobile_getcode)
    TextView mTvGetcode;

    /**
     * Area code and country name start with these defaults and are replaced together only when a
     * country is picked; both travel to the next screens.
     */
    private String mCountryCode = "86";
    private String mCountryName = "中国";
    /**
     * Captured on each get-code click, so later screens receive the number that was actually
     * submitted, not later edits.
     */
    private String mPhone;

    private String mOpenId;
    private String mPlatform;

    /**
     * The platform string is the only extra; init reads it back under the same "platform" key.
     */
    public static void start(Context context,String platform) {
        Intent intent = new Intent(context, RegBindMobileActivity.class);
        intent.putExtra("platform", platform);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_bind_mobile);
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new RegBindMobilePresenter();
        mPresenter.attachView(this);
        initStatusBar();
        init();
    }

    @Override
    protected void init() {
        // The open id comes from preferences rather than the intent, so it must already be stored
        // before this screen opens.
        mOpenId = AppPreferencesHelper.getAppPreferencesHelper(getApplicationContext()).getOpenId();
        mPlatform = getIntent().getStringExtra("platform");

        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                // Leaving through the title bar behaves the same as onBackPressed: it logs out
                // rather than returning to an unbound but signed-in state.
                mAppPreferencesHelper.setLogOut();
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only gates the button on length, for example 5 characters keeps it disabled
                // and 6 enables it. The real format check is PhoneUtils.validPhoneNumber, which
                // runs on click.
                if(s.length() >= 6) {
                    mTvGetcode.setEnabled(true);
                } else {
                    mTvGetcode.setEnabled(false);
                }

            }
        });
    }

    @Override
    protected void initStatusBar() {
        // Makes the placeholder view exactly as tall as the system status bar, so the content
        // below starts under it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(lp);
    }

    /**
     * Offers two buttons. The first only closes the dialog so the user can type another number.
     * The second opens ConflictBindMobileActivity with the conflicting account data, the current
     * area code, the phone number and the platform.
     */
    private void showDialog(BindMobileCodeRep data) {
        NormalDialog dialog = new NormalDialog(getContext());
        dialog.isTitleShow(false)
                .content("该手机已经绑定在您的另一个账号上")
                .btnNum(2)
                .btnTextColor(Color.parseColor("#666666"))
                .btnText("换个手机号", "查看详情").show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        Gson gson = new Gson();
                        // The response's data is serialized back to JSON and parsed as DataBean,
                        // so whatever object getData returns reaches the conflict screen as a
                        // typed DataBean.
                        BindMobileCodeRep.DataBean bean = gson.fromJson(gson.toJson(data.getData()), BindMobileCodeRep.DataBean.class);
                        ConflictBindMobileActivity.start(getContext(), bean, mCountryCode, mPhone,mPlatform);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching makes the presenter's isViewAttached checks drop any reply that arrives after
        // the activity is gone.
        mPresenter.detachView();
    }

    @OnClick({R.id.tv_bind_mobile_country, R.id.tv_bind_mobile_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_mobile_country:
                Intent intent = new Intent(getApplicationContext(), PickActivity.class);
                // Request code 111 must match the check in onActivityResult, or the picked country
                // is ignored.
                startActivityForResult(intent, 111);
                break;
            case R.id.tv_bind_mobile_getcode:
                mPhone = mEtPhone.getText().toString();
                // Validation uses the current area code, so the same digits can pass for one
                // country and fail for another.
                boolean valid = PhoneUtils.validPhoneNumber(mCountryCode, mPhone);
                if (!valid) {
                    showToast(getResources().getString(R.string.reg_phone_number_hint));
                    return;
                }
                BindMobileCodeReq bindMobileCodeReq = new BindMobileCodeReq();
                bindMobileCodeReq.setOpenid(mOpenId);
                bindMobileCodeReq.setArea_code(mCountryCode);
                bindMobileCodeReq.setMobile(mPhone);
                bindMobileCodeReq.setPlatform(mPlatform);
                // The request carries the open id, area code, mobile number and platform; the
                // outcome arrives later in onGetCodeSuccess.
                mPresenter.onBindMobileCode(bindMobileCodeReq);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only when the pick was made.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            Country country = Country.fromJson(data.getStringExtra("country"));
            // The code is turned into a string by concatenation. For example, a code of 44 gives
            // "44", and the label shows "+44".
            mCountryCode = country.code + "";
            mCountryName = country.name;
            mTvCountry.setText("+" + mCountryCode);
        }
    }

    @Override
    public void onBackPressed() {
        mAppPreferencesHelper.setLogOut();
        finish();
    }

    @Override
    public void onGetCodeSuccess(BindMobileCodeRep rep) {
        // There are three outcomes: success moves to code entry, code 90001 opens the conflict
        // dialog, and any other failure shows the server's message.
        if(rep.isSuccess()) {
            RegBindMobileCodeActivity.start(this, mCountryCode, mPhone,mCountryName,mPlatform);
        } else if(rep.getCode() == 90001) {
            showDialog(rep);
        } else {
            showToast(rep.getMsg());
        }
    }
}
