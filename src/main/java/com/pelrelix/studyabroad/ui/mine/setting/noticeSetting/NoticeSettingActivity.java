/*
 * Shows the user's push switches and saves each change to the server. onCreate attaches a
 * NoticeSettingPresenter, sets up listeners in init, and loads the current values through getData.
 * The presenter answers through showData after a load, or through onSetSuccess after a save. The
 * openid that init reads from preferences is used by every load and save, so init must run before
 * getData. The system-notification row is not stored; it is recomputed on each onResume.
 */
package com.pelrelix.studyabroad.ui.mine.setting.noticeSetting;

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

import ch.ielse.view.SwitchView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.ReqCode;
import com.pelrelix.studyabroad.data.user.NoticeSetRep;
import com.pelrelix.studyabroad.data.user.NoticeSetSaveReq;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;

/**
 * 推送设置: one switch per kind of push (comments, likes, new fans, mentions, official pushes),
 * saved one at a time, plus a row showing whether the system lets the app notify at all.
 */
public class NoticeSettingActivity extends BaseActivity implements NoticeSettingView {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.sv_notice_setting_comment)
    SwitchView mSvComment;
    @BindView(R.id.sv_notice_setting_good)
    SwitchView mSvGood;
    @BindView(R.id.sv_notice_setting_fans)
    SwitchView mSvFans;
    @BindView(R.id.sv_notice_setting_at)
    SwitchView mSvAt;
    @BindView(R.id.sv_notice_setting_push)
    SwitchView mSvPush;
    @BindView(R.id.tv_notice_setting_system)
    TextView mTvSystem;

    /**
     * Created and attached in onCreate and detached in onDestroy. Its requests and callbacks
     * return early while no view is attached.
     */
    private NoticeSettingPresenter mPresenter;
    /**
     * Read once in init; the load request and every save request carry it.
     */
    private String mOpenId;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, NoticeSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_setting);
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new NoticeSettingPresenter();
        // Attached before init and getData, because getData calls the presenter, and the presenter
        // returns early when no view is attached.
        mPresenter.attachView(this);
        initStatusBar();
        init();
        getData();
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
        mTbTitle.setTitle("推送设置");
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // A failed load leaves the empty layout in its no-network state; retry runs the same load
        // again.
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });
        // Each type string becomes the type field of that switch's save request.
        bindSwitch(mSvComment, "comment");
        bindSwitch(mSvGood, "good");
        bindSwitch(mSvFans, "fans");
        bindSwitch(mSvAt, "at");
        bindSwitch(mSvPush, "push");
    }

    /**
     * A tap does not move the switch by itself: the new state is sent, and onSetSuccess moves the
     * switch once the server accepts. 1 means on and 0 off.
     */
    private void bindSwitch(SwitchView switchView, final String type) {
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                onSave(type, 1, view);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                onSave(type, 0, view);
            }
        });
    }

    /**
     * Example: turning the fans switch on sends type fans with status 1, and passes true so the
     * presenter can later set this same switch on. If the save fails, the switch keeps its old
     * state.
     */
    private void onSave(String type, int status, SwitchView view) {
        NoticeSetSaveReq req = new NoticeSetSaveReq();
        req.setOpenid(mOpenId);
        req.setType(type);
        req.setStatus(status);
        mPresenter.onNoticeSetSave(req, status == 1, view);
    }

    private void getData() {
        ReqCode req = new ReqCode();
        req.setOpenid(mOpenId);
        // The loading state is set before the request; the presenter later hides the layout on
        // success or shows the no-network state, which offers retry.
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        mPresenter.getNoticeSet(req, mEmptyLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The system setting can change while the user is away in the settings app.
        mTvSystem.setText(AppUtils.isNotificationEnabled(this) ? "已开启" : "去开启");
    }

    @OnClick(R.id.ll_notice_setting_system)
    public void onViewClicked() {
        AppUtils.openNotification(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detach, the presenter's attachment checks drop any replies that still arrive, so
        // they do not touch destroyed views.
        mPresenter.detachView();
    }

    @Override
    public void showData(NoticeSetRep rep) {
        NoticeSetRep.DataBean data = rep.getData();
        mSvComment.setOpened(data.getComment() == 1);
        mSvGood.setOpened(data.getGood() == 1);
        mSvFans.setOpened(data.getFans() == 1);
        mSvAt.setOpened(data.getAt() == 1);
        mSvPush.setOpened(data.getPush() == 1);
    }

    @Override
    public void onSetSuccess(boolean isOpened, SwitchView view) {
        // Runs only after the server accepts a save, and moves the tapped switch to the state that
        // was sent.
        view.toggleSwitch(isOpened);
    }
}
