/*
 * Shows two accounts tied to one phone number, the one in the response's conflict_info and the one
 * in its user_info, so the user can pick which to keep, then finishes the binding. start packs the
 * response, phone, area code and platform into the intent; onCreate binds views, attaches the
 * presenter, and init reads the extras and fills both account cards. Tapping a card records that
 * account's usopenid, and the login button asks the presenter for an SMS code. When the code
 * request succeeds, a dialog collects the code and sends the bind request. A successful bind
 * closes the tracked activities and opens either basic-info entry or the main screen.
 */
package com.pelrelix.studyabroad.ui.register.bindmobile.conflict;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.user.BindMobileCodeRep;
import com.pelrelix.studyabroad.data.user.CheckMobileCodeRep;
import com.pelrelix.studyabroad.data.user.CheckMobileCodeReq;
import com.pelrelix.studyabroad.data.user.ConflictMobileBindRep;
import com.pelrelix.studyabroad.data.user.ConflictMobileBindReq;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.ui.register.basicinfo.BasicInfoActivity;
import com.pelrelix.studyabroad.utils.AppManager;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.pelrelix.studyabroad.view.dialog.CheckMobileDialog;

public class ConflictBindMobileActivity extends BaseActivity implements ConflictBindMobileView {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.tv_conflict_liveness)
    TextView mTvConflictLiveness;
    @BindView(R.id.iv_conflict_selected)
    ImageView mIvConflictSelected;
    @BindView(R.id.iv_conflict_icon)
    RoundImageView mIvConflictIcon;
    @BindView(R.id.tv_conflict_name)
    TextView mTvConflictName;
    @BindView(R.id.tv_conflict_fans)
    TextView mTvConflictFans;
    @BindView(R.id.tv_conflict_follow)
    TextView mTvConflictFollow;
    @BindView(R.id.ll_conflict)
    LinearLayout mLlConflict;
    @BindView(R.id.tv_now_liveness)
    TextView mTvNowLiveness;
    @BindView(R.id.iv_now_selected)
    ImageView mIvNowSelected;
    @BindView(R.id.iv_now_icon)
    RoundImageView mIvNowIcon;
    @BindView(R.id.tv_now_name)
    TextView mTvNowName;
    @BindView(R.id.tv_now_fans)
    TextView mTvNowFans;
    @BindView(R.id.tv_now_follow)
    TextView mTvNowFollow;
    @BindView(R.id.ll_now)
    LinearLayout mLlNow;
    @BindView(R.id.tv_conflict_login)
    TextView mTvLogin;
    @BindView(R.id.tv_conflict_title)
    TextView mTvTitle;

    /**
     * Set from the intent in init; initData then splits it into the two account beans below.
     */
    private BindMobileCodeRep.DataBean mDataBean;
    private BindMobileCodeRep.DataBean.ConflictInfoBean mConflictInfo;
    private BindMobileCodeRep.DataBean.UserInfoBean mUserInfo;

    private ConflictBindMobilePresenter mPresenter;
    /**
     * mBindUsopenid holds no value until one of the two cards is tapped, and onBind sends whatever
     * it holds at that moment.
     */
    private String mPhone, mAreaCode, mBindUsopenid;
    /**
     * mOpenId comes from preferences, not the intent, and goes out as openid in both the code
     * request and the bind request.
     */
    private String mOpenId, mPlatform;
    /**
     * Kept so that a later code success while the dialog is open restarts its countdown instead of
     * stacking a second dialog.
     */
    private CheckMobileDialog dialog;

    /**
     * The dataBean is read back with getSerializableExtra, so it must survive serialization; phone
     * and areaCode feed both requests.
     */
    public static void start(Context context, BindMobileCodeRep.DataBean dataBean,
                             String areaCode, String phone, String platform) {
        Intent intent = new Intent(context, ConflictBindMobileActivity.class);
        intent.putExtra("dataBean", dataBean);
        intent.putExtra("phone", phone);
        intent.putExtra("areaCode", areaCode);
        intent.putExtra("platform", platform);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conflict_bind_mobile);
        // Views must be bound before init, because init sets the title-bar listener and initData
        // writes into the cards.
        setUnBinder(ButterKnife.bind(this));
        // The presenter is attached before any request can start; onDestroy detaches it, and
        // callbacks that arrive after that are dropped by its isViewAttached checks.
        mPresenter = new ConflictBindMobilePresenter();
        mPresenter.attachView(this);
        initStatusBar();
        init();
    }

    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();

        mDataBean = (BindMobileCodeRep.DataBean) getIntent().getSerializableExtra("dataBean");
        mPhone = getIntent().getStringExtra("phone");
        mAreaCode = getIntent().getStringExtra("areaCode");
        mPlatform = getIntent().getStringExtra("platform");

        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                // Leaving through the title bar's left button calls setLogOut before finishing, so
                // the login state is cleared without a binding being made.
                new AppPreferencesHelper(getApplicationContext()).setLogOut();
                ConflictBindMobileActivity.this.finish();
            }

            @Override
            public void rightClick() {

            }
        });
        initData();
    }

    private void initData() {
        // Both conflict_info and user_info must be present; the first getter on a null bean would
        // throw here.
        mConflictInfo = mDataBean.getConflict_info();
        mUserInfo = mDataBean.getUser_info();

        String title = getResources().getString(R.string.reg_conflict_title);
        // The title resource is a format pattern, and the phone passes through phoneEncrypt before
        // it is inserted.
        mTvTitle.setText(String.format(title, AppUtils.phoneEncrypt(mPhone)));

        mTvConflictName.setText(mConflictInfo.getNick_name());
        // Appending "" turns the count into text; passing a bare int to setText would make
        // TextView treat it as a string resource id.
        mTvConflictFans.setText(mConflictInfo.getFans_num() + "");
        mTvConflictFollow.setText(mConflictInfo.getFollow_num() + "");
        GlideUtils.loadCenterCrop(this, mConflictInfo.getHead_img(), mIvConflictIcon);

        mTvNowName.setText(mUserInfo.getNick_name());
        mTvNowFans.setText(mUserInfo.getFans_num() + "");
        mTvNowFollow.setText(mUserInfo.getFollow_num() + "");
        GlideUtils.loadCenterCrop(this, mUserInfo.getHead_img(), mIvNowIcon);

        // Only the conflicting card gets an activity label; the current account's label is hidden.
        mTvNowLiveness.setVisibility(View.GONE);
        // Activity is compared as fans plus follows. For example, conflict 3+2=5 against current
        // 10+4=14 gives 5<14, so the conflict card is marked lower. A tie falls to the else branch
        // and is marked higher.
        if (mConflictInfo.getFans_num() + mConflictInfo.getFollow_num() <
                mUserInfo.getFans_num() + mUserInfo.getFollow_num()) {
            mTvConflictLiveness.setText("活跃度较低");
        } else {
            mTvConflictLiveness.setText("活跃度较高");
        }
    }

    @Override
    protected void initStatusBar() {
        // The placeholder view is sized to the real status bar height at full width, so the
        // content below starts under the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(layoutParams);
    }

    /**
     * isShow is true only from the login button, so the presenter shows loading for the first
     * request but not for a resend from the dialog.
     */
    private void getCode(boolean isShow) {
        CheckMobileCodeReq req = new CheckMobileCodeReq();
        req.setArea_code(mAreaCode);
        req.setMobile(mPhone);
        req.setOpenid(mOpenId);
        mPresenter.onCheckMobileCode(req, isShow);
    }

    /**
     * Combines the typed SMS code with the chosen account's usopenid, the platform and the stored
     * openid into one bind request.
     */
    private void onBind(String smsCode) {
        ConflictMobileBindReq req = new ConflictMobileBindReq();
        req.setArea_code(mAreaCode);
        req.setMobile(mPhone);
        req.setPlatform(mPlatform);
        req.setCode(smsCode);
        req.setBind_usopenid(mBindUsopenid);
        req.setOpenid(mOpenId);
        mPresenter.onConflictMobileBind(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    /**
     * The two cards act as a single choice: each one selects its own check image, clears the
     * other, and enables the login button.
     */
    @OnClick({R.id.ll_conflict, R.id.ll_now, R.id.tv_conflict_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_conflict:
                mIvConflictSelected.setSelected(true);
                mIvNowSelected.setSelected(false);
                mTvLogin.setEnabled(true);
                mBindUsopenid = mConflictInfo.getUsopenid();
                break;
            case R.id.ll_now:
                mIvConflictSelected.setSelected(false);
                mIvNowSelected.setSelected(true);
                mTvLogin.setEnabled(true);
                mBindUsopenid = mUserInfo.getUsopenid();
                break;
            case R.id.tv_conflict_login:
                // The login button only requests a code; the bind request is sent later, from the
                // dialog.
                getCode(true);
                break;
        }
    }

    @Override
    public void onGetCodeSuccess(CheckMobileCodeRep rep) {
        // A dialog that is still showing means this was a resend, so only its countdown restarts.
        // A dismissed or missing dialog is replaced by a new one with fresh listeners.
        if (dialog != null && dialog.isShowing()) {
            dialog.setCountDown();
        } else {
            dialog = new CheckMobileDialog(this, mPhone);
            dialog.show();
            dialog.setOnClickListener(new CheckMobileDialog.OnClickListener() {
                @Override
                public void onGetCodeClick(View view) {
                    getCode(false);
                }

                @Override
                public void onLoginClick(String smsCode) {
                    // The dialog is closed first, then the bind request goes out with the code the
                    // user typed.
                    dialog.dismiss();
                    onBind(smsCode);
                }
            });
        }
    }

    @Override
    public void onBindSuccess(ConflictMobileBindRep rep) {
        // The next screen depends on the stored school. If both the name and the id are empty, the
        // user goes to BasicInfoActivity; if either is set, to MainActivity. In both cases
        // AppManager first finishes its tracked activities, so back does not return here.
        if (mAppPreferencesHelper.getSchoolName().isEmpty() &&
                mAppPreferencesHelper.getSchoolId().isEmpty()) {
            AppManager.getAppManager().finishAllActivity();
            BasicInfoActivity.start(this);
        } else {
            AppManager.getAppManager().finishAllActivity();
            MainActivity.start(this);
        }
    }
}
