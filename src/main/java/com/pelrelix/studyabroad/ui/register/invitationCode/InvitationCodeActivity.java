/*
 * Lets a registering user enter an invitation code or skip that step. onCreate binds the views,
 * attaches an InvitationCodePresenter, and fills the avatar and nickname from
 * AppPreferencesHelper. The open id read there is kept in mOpenId and sent with every request.
 * Tapping next sends a non-empty code to the presenter for saving. A successful save, or a skip,
 * finishes every activity tracked by AppManager and starts MainActivity.
 */
package com.pelrelix.studyabroad.ui.register.invitationCode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.person.PersonIndexRep;
import com.pelrelix.studyabroad.data.person.PersonIndexReq;
import com.pelrelix.studyabroad.data.user.PersonDataSaveReq;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.ui.MainActivity;
import com.pelrelix.studyabroad.utils.AppManager;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.TitleBarView;

public class InvitationCodeActivity extends BaseActivity implements InvitationCodeView {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.iv_invitation_avatar)
    RoundImageView mIvAvatar;
    @BindView(R.id.tv_invitation_name)
    TextView mTvName;
    @BindView(R.id.et_invitation_code)
    EditText mEtCode;
    @BindView(R.id.iv_invitation_next)
    ImageView mIvNext;
    @BindView(R.id.tv_invitation_skip)
    TextView mTvSkip;


    private InvitationCodePresenter mPresenter;
    /**
     * Set once in init from preferences. It must be read before any click, because every request
     * built here takes its openid from this field.
     */
    private String mOpenId;

    /**
     * Starts this screen with no extras; the screen reads its profile data from preferences
     * instead.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, InvitationCodeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the flag is already set when BaseActivity's own onCreate
        // runs.
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_code);
        // Binding must come before initStatusBar and init, because both of them touch bound views.
        // The returned unbinder is handed to the base class.
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new InvitationCodePresenter();
        // Attached before any click can reach onSava, because the presenter returns early when no
        // view is attached.
        mPresenter.attachView(this);
        initStatusBar();
        init();
    }

    @Override
    protected void init() {
        AppPreferencesHelper helper = AppPreferencesHelper.getAppPreferencesHelper(getApplicationContext());
        mOpenId = helper.getOpenId();
        // Only the left action matters here: it closes this screen and returns to the previous
        // one. The right action does nothing.
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                InvitationCodeActivity.this.finish();
            }

            @Override
            public void rightClick() {

            }
        });

        GlideUtils.loadCenterCrop(this, helper.getHeadImg(), mIvAvatar);
        mTvName.setText(helper.getNickName());
    }

    @Override
    protected void initStatusBar() {
        // The spacer gets exactly the system status bar height at full width. Using LinearLayout
        // params requires the spacer's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(layoutParams);
    }

    /**
     * Sends mOpenId as both usopenid and openid. The reply reaches showData only when it reports
     * success.
     */
    private void getData() {
        PersonIndexReq req = new PersonIndexReq();
        req.setUsopenid(mOpenId);
        req.setOpenid(mOpenId);
        mPresenter.getPersonIndex(req);
    }

    /**
     * Rejects only a zero-length code. The text is not trimmed, so "  " is sent as the code.
     */
    private void onSava() {
        String code = mEtCode.getText().toString();
        if (code.isEmpty()) {
            showToast(R.string.reg_invitation_code_edit_hint);
            return;
        }
        PersonDataSaveReq req = new PersonDataSaveReq();
        req.setOpenid(mOpenId);
        req.setInvite_code(code);
        mPresenter.onPersonDataSave(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached after super.onDestroy, pairing with the attachView call in onCreate.
        mPresenter.detachView();
    }

    @OnClick({R.id.iv_invitation_next, R.id.tv_invitation_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_invitation_next:
                onSava();
                break;
            case R.id.tv_invitation_skip:
                // The tracked activities are finished first so that MainActivity starts without
                // this registration flow behind it.
                AppManager.getAppManager().finishAllActivity();
                MainActivity.start(this);

                break;
            default:
        }
    }

    @Override
    public void showData(PersonIndexRep rep) {

    }

    /**
     * Ends the flow the same way as skip does.
     */
    @Override
    public void onPersonDataSaveSuccess() {
        AppManager.getAppManager().finishAllActivity();
        MainActivity.start(this);
    }
}
