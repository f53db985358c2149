/*
 * Screen that binds an e-mail address. The get-code button asks BindEmailPresenter to mail a code,
 * and submit sends the address together with the typed code to bind them. Both buttons check the
 * address first, so a bad address stops either request. When a code is sent, the get-code button
 * starts a countdown. When the bind succeeds, the screen posts the address on EventBus and closes.
 */
package com.pelrelix.studyabroad.ui.mine.edit.email;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.login.BindEmailReq;
import com.pelrelix.studyabroad.data.user.BindEmailCodeReq;
import com.pelrelix.studyabroad.utils.CountDownHelper;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.TitleBarView;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定邮箱: a code is sent to the typed address, and the address is bound with that code. On
 * success TYPE_BIND_EMAIL_SUCCEED carries the address back to the profile editor.
 */
public class BindEmailActivity extends BaseActivity implements BindEmailView {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.et_bind_email)
    EditText mEtEmail;
    @BindView(R.id.et_bind_email_code)
    EditText mEtCode;
    @BindView(R.id.tv_bind_email_code)
    TextView mTvGetCode;

    private BindEmailPresenter mPresenter;
    /**
     * Read once in init and reused for both requests.
     */
    private String mOpenId;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BindEmailActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_email);
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new BindEmailPresenter();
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
        mOpenId = mAppPreferencesHelper.getOpenId();
        mTbTitle.setTitle("绑定邮箱");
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
     * Returns the trimmed address when it matches Android's EMAIL_ADDRESS pattern. Otherwise it
     * shows the toast itself and returns null, so callers only need to stop.
     */
    private String getEmail() {
        String email = mEtEmail.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showToast("请输入正确的邮箱地址");
            return null;
        }
        return email;
    }

    /**
     * The address is checked before the two buttons are told apart. A submit with an empty address
     * therefore shows the address toast rather than the code toast. Only submit needs the code.
     */
    @OnClick({R.id.tv_bind_email_code, R.id.tv_bind_email_submit})
    public void onViewClicked(View view) {
        String email = getEmail();
        if (email == null) {
            return;
        }
        // Any other id here is the submit button, the only other view bound to this handler.
        if (view.getId() == R.id.tv_bind_email_code) {
            BindEmailCodeReq req = new BindEmailCodeReq();
            req.setOpenid(mOpenId);
            req.setEmail(email);
            mPresenter.onBindEmailCode(req);
        } else {
            String code = mEtCode.getText().toString().trim();
            if (code.isEmpty()) {
                showToast("请输入验证码");
                return;
            }
            BindEmailReq req = new BindEmailReq();
            req.setOpenid(mOpenId);
            req.setEmail(email);
            req.setCode(code);
            mPresenter.onBindEmail(req);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detaching, answers that arrive late stop in the presenter.
        mPresenter.detachView();
    }

    @Override
    public void onGetCodeSuccess() {
        showToast("验证码已发送至邮箱");
        // The get-code field is handed to CountDownHelper with its idle text and a countdown text,
        // and a new helper is started for each sent code.
        new CountDownHelper(mTvGetCode, "获取验证码", "%ds后重新获取", 60, 1).start();
    }

    @Override
    public void onBindEmailSuccess() {
        showToast("绑定成功");
        EventBusInfo info = new EventBusInfo("TYPE_BIND_EMAIL_SUCCEED");
        // The address is read from the field again rather than kept from the request, so it is the
        // field's text at the moment of success.
        info.setEmail(mEtEmail.getText().toString().trim());
        EventBus.getDefault().post(info);
        finish();
    }
}
