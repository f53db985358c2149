/*
 * Settings screen that sends each tapped row to its own screen, clears the image cache after the
 * user confirms, and signs the user out. onCreate binds the views and attaches a SettingPresenter,
 * then init shows the current cache size and wires the title bar's back action. A single
 * onViewClicked handler dispatches on the clicked view's id. Logout checks the first stored
 * account entry to decide whether setLogOut runs. It then signs out of RongIM, finishes the
 * activities AppManager tracks and opens the login screen.
 */
package com.pelrelix.studyabroad.ui.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.login.AccountInfo;
import com.pelrelix.studyabroad.ui.login.LoginActivity;
import com.pelrelix.studyabroad.ui.mine.setting.about.AboutActivity;
import com.pelrelix.studyabroad.ui.mine.setting.configCurriculum.ConfigCurriculumActivity;
import com.pelrelix.studyabroad.ui.mine.setting.feedback.FeedBackActivity;
import com.pelrelix.studyabroad.ui.mine.setting.noticeSetting.NoticeSettingActivity;
import com.pelrelix.studyabroad.ui.mine.setting.resetPsw.ResetPswActivity;
import com.pelrelix.studyabroad.utils.AppManager;
import com.pelrelix.studyabroad.utils.GlideCacheUtil;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.TitleBarView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity implements SettingView{

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.ll_setting_change)
    LinearLayout mLlChange;
    @BindView(R.id.ll_setting_notification)
    LinearLayout mLlNotification;
    @BindView(R.id.ll_setting_cache)
    LinearLayout mLlCache;
    @BindView(R.id.tv_setting_cache)
    TextView mTvCache;
    @BindView(R.id.ll_setting_feedback)
    LinearLayout mLlFeedback;
    @BindView(R.id.ll_setting_about)
    LinearLayout mLlAbout;

    @BindView(R.id.tv_setting_logout)
    SuperTextView mTvSettingLogout;

    /**
     * Attached in onCreate and detached in onDestroy; no other method of this class calls it.
     */
    private SettingPresenter mPresenter;
    /**
     * Read from the preferences helper in init; nothing else in this class reads it.
     */
    private String mOpenId;

    /**
     * Launches this screen from the given activity with an explicit intent and no extras.
     */
    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the flag is set by the time the base class's onCreate
        // runs.
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding has to happen before initStatusBar and init, because both touch bound views; the
        // returned unbinder is handed to the base class.
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new SettingPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        init();
    }

    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                SettingActivity.this.finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // Shows whatever size string GlideCacheUtil reports; the label is set only here and again
        // after a clear.
        mTvCache.setText(GlideCacheUtil.getInstance().getCacheSize());

    }

    @Override
    protected void initStatusBar() {
        // Sizes the placeholder view to the status bar height so the title bar starts just below
        // the system bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(this)
        );
        mViewStatusBar.setLayoutParams(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the presenter is released.
        mPresenter.detachView();
    }

    /**
     * One handler for all eight ids; the semester and schedule rows have no bound field and are
     * registered here by id only.
     */
    @OnClick({R.id.ll_setting_change, R.id.ll_setting_notification, R.id.ll_setting_cache,
            R.id.ll_setting_feedback, R.id.ll_setting_about, R.id.tv_setting_logout,R.id.ll_setting_semester,R.id.ll_setting_schedule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_setting_change:
                ResetPswActivity.start(this);
                break;
            case R.id.ll_setting_notification:
                NoticeSettingActivity.start(this);
                break;
            // The semester and schedule rows both open ConfigCurriculumActivity with the same true
            // argument.
            case R.id.ll_setting_semester:
                ConfigCurriculumActivity.start(this,true);
                break;
            case R.id.ll_setting_schedule:
                ConfigCurriculumActivity.start(this,true);
                break;
            case R.id.ll_setting_cache:
                clearCashe();
                break;
            case R.id.ll_setting_feedback:
                FeedBackActivity.start(this);
                break;
            case R.id.ll_setting_about:
                AboutActivity.start(this);
                break;
            case R.id.tv_setting_logout:
                logout();
                break;
        }
    }

    /**
     * Shows a confirm dialog. The first listener only dismisses it; the second clears Glide's disk
     * cache and writes "0KB" directly instead of asking for the size again.
     */
    private void clearCashe() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content("是否清除缓存？").show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        },new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                GlideCacheUtil.getInstance().clearCacheDiskSelf();
                mTvCache.setText("0KB");
                dialog.dismiss();
            }
        });
    }

    private void logout(){

        // The flag saved by setFalseReturn is true only when this string is non-empty, parses to a
        // non-empty list, and the list's first entry has a non-empty account and an empty
        // password. Every other path saves false. For example, [{"account":"a","password":""}]
        // gives true, while the same entry with password "x" gives false.
        String json = mAppPreferencesHelper.getAccount();
        if(!json.isEmpty()){
            Gson gson = new Gson();
            // Only the first element is examined; any later entries in the list do not affect the
            // flag.
            List<AccountInfo> list = gson.fromJson(json,new TypeToken<ArrayList<AccountInfo>>(){}.getType());

            if(list.size()!=0){
                AccountInfo userInfo = list.get(0);
                if(!userInfo.getAccount().isEmpty() &&
                        userInfo.getPassword().isEmpty()){
                    mAppPreferencesHelper.setFalseReturn(true);
                }else{
                    mAppPreferencesHelper.setFalseReturn(false);
                }
            }else{
                mAppPreferencesHelper.setFalseReturn(false);
            }

        }else{
            mAppPreferencesHelper.setFalseReturn(false);
        }

        // Reads back the flag just saved, so setLogOut runs only when the branches above stored
        // false.
        if (!mAppPreferencesHelper.getFalseReturn()) {
            mAppPreferencesHelper.setLogOut();
        }
        // The RongIM session is closed and the activities AppManager tracks are finished before
        // the login screen starts, so the login screen opens with none of the tracked activities
        // left behind it.
        RongIM.getInstance().logout();
        AppManager.getAppManager().finishAllActivity();
        LoginActivity.start(getContext());
    }

}
