/*
 * Shows one chat group's settings screen and lets the user change them. init reads the group id
 * from the launch intent, then onCreate loads the group through GroupInfoPresenter, which reports
 * back through the GroupInfoView methods here. showData caches the result in dataBean, and the
 * click handlers, the name dialog and the QR screen then read it from there. Each switch or edit
 * builds a request carrying the group id and the user's open id and sends it through the
 * presenter; the local view and the matching RongIM conversation setting are updated only in the
 * success callbacks. Leaving the group clears the local RongIM messages and closes every activity
 * except the main one.
 */
package com.pelrelix.studyabroad.ui.talk.group.info;

import android.content.Context;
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

import com.coorchice.library.SuperTextView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.group.GroupInfoRep;
import com.pelrelix.studyabroad.data.group.GroupInfoReq;
import com.pelrelix.studyabroad.data.group.GroupLoginOutRep;
import com.pelrelix.studyabroad.data.group.GroupLoginOutReq;
import com.pelrelix.studyabroad.data.group.GroupNameSaveRep;
import com.pelrelix.studyabroad.data.group.GroupNameSaveReq;
import com.pelrelix.studyabroad.data.group.GroupSetRep;
import com.pelrelix.studyabroad.data.group.GroupSetReq;
import com.pelrelix.studyabroad.ui.mine.user.home.UserHomeActivity;
import com.pelrelix.studyabroad.ui.talk.group.info.QrCode.GroupQrCodeActivity;
import com.pelrelix.studyabroad.ui.talk.group.info.member.GroupMemberActivity;
import com.pelrelix.studyabroad.ui.talk.group.info.notice.GroupNoticeActivity;
import com.pelrelix.studyabroad.ui.talk.group.note.add.GroupNoteAddActivity;
import com.pelrelix.studyabroad.utils.AppManager;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.dialog.GroupBusinessDialog;
import com.pelrelix.studyabroad.view.dialog.SensitiveWordDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:群聊设置
 */
public class GroupInfoActivity extends BaseActivity implements GroupInfoView {
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.sv_group_info_disturbing)
    SwitchView mSvDisturbing;
    @BindView(R.id.sv_group_info_top)
    SwitchView mSvTop;
    @BindView(R.id.tv_group_info_out)
    SuperTextView mTvOut;
    @BindView(R.id.tv_group_info_owner_name)
    TextView mTvOwnerName;
    @BindView(R.id.ll_group_info_members)
    LinearLayout mLlMembers;
    @BindView(R.id.tv_group_info_notice)
    TextView mTvNotice;
    @BindView(R.id.ll_group_info_notice)
    LinearLayout mLlNotice;
    @BindView(R.id.iv_group_info_owner_icon)
    RoundImageView mIvOwnerIcon;
    @BindView(R.id.tv_group_info_business)
    TextView mTvBusiness;
    @BindView(R.id.ll_group_info_business)
    LinearLayout mLlGroupInfoBusiness;
    @BindView(R.id.tv_group_info_group_members)
    TextView mTvMembers;


    private GroupInfoPresenter mPresenter;
    /**
     * Last group details passed to showData; null until the first load succeeds, which is why the
     * notice, name, owner and QR handlers check it before use.
     */
    private GroupInfoRep.DataBean dataBean;

    /**
     * Current user's open id from preferences; compared with the owner uid to decide who may edit
     * the notice.
     */
    private String mOpenId;
    /**
     * Group id passed to start(); it keys every server request and every RongIM call made for this
     * group.
     */
    private String mGopenid;

    /**
     * Opens the screen for one group; the id travels under the "gopenid" extra that init reads
     * back.
     */
    public static void start(Context context, String gopenid) {
        Intent intent = new Intent(context, GroupInfoActivity.class);
        intent.putExtra("gopenid", gopenid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        setPortrait(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        // Views must be bound before init, which attaches listeners to the bound switches and
        // layout.
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new GroupInfoPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        // init must run before onGroupInfo because it fills mOpenId and mGopenid, which the
        // request reads.
        init();
        onGroupInfo(mGopenid);
    }

    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();
        mGopenid = getIntent().getStringExtra("gopenid");
        // Registered here and unregistered in onDestroy, so refresh events reach receiveEventBus
        // only while this screen exists.
        EventBus.getDefault().register(this);
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
            }
        });
        // Turning the switch on sends is_notice 1 and turning it off sends 0. The switch is not
        // flipped in this listener; onSetSuccess flips it after the server accepts.
        mSvDisturbing.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                onNoticeSave(1, true, view);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                onNoticeSave(0, false, view);
            }
        });
        // Same pattern for pinning: is_top 1 for on and 0 for off, with the switch flipped later
        // in onSetSuccess.
        mSvTop.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                onTopSave(1, true, view);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                onTopSave(0, false, view);
            }
        });
        // The pinned state comes from the local RongIM conversation, not from the server reply; a
        // null conversation leaves the switch untouched.
        RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, mGopenid, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                if (conversation == null) return;
                mSvTop.toggleSwitch(conversation.isTop());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    protected void initStatusBar() {
        // Sizes the placeholder view to the status bar height so the content starts below it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(params);
    }

    /**
     * Runs on the main thread, so it can reload and redraw directly; any event type other than the
     * notice refresh is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo messageEvent) {
        if (messageEvent.getType().equals("TYPE_GROUP_NOTICE_REFRESH")) {
            onGroupInfo(mGopenid);
        }
    }

    /**
     * The empty layout is handed to the presenter together with the request for use while the
     * group loads.
     */
    private void onGroupInfo(String gopenid) {
        GroupInfoReq req = new GroupInfoReq();
        req.setGopenid(gopenid);
        req.setOpenid(mOpenId);
        mPresenter.getGroupInfo(req, mEmptyLayout);
    }

    /**
     * Only is_notice is set. The switch and its target state travel with the request so
     * onSetSuccess can flip the right view and pick the matching RongIM action.
     */
    private void onNoticeSave(int notice, boolean toggleToOn, SwitchView view) {
        GroupSetReq req = new GroupSetReq();
        req.setIs_notice(notice);
        req.setGopenid(mGopenid);
        req.setOpenid(mOpenId);
        mPresenter.onGroupSet(req, toggleToOn, view);
    }

    private void onTopSave(int top, boolean toggleToOn, SwitchView view) {
        GroupSetReq req = new GroupSetReq();
        req.setIs_top(top);
        req.setGopenid(mGopenid);
        req.setOpenid(mOpenId);
        mPresenter.onGroupSet(req, toggleToOn, view);
    }

    /**
     * Sends the new group name; the label changes only in onGroupNameSaveSuccess.
     */
    private void onBusinessSave(String name) {
        GroupNameSaveReq req = new GroupNameSaveReq();
        req.setGroup_name(name);
        req.setGopenid(mGopenid);
        req.setOpenid(mOpenId);
        mPresenter.onGroupNameSave(req);
    }

    private void onLogingOut() {
        GroupLoginOutReq req = new GroupLoginOutReq();
        req.setGopenid(mGopenid);
        req.setOpenid(mOpenId);
        mPresenter.onGroupLoginOut(req);
    }

    /**
     * The dialog is prefilled with the cached name, so before the first successful load a tap does
     * nothing.
     */
    private void showBusinessDiglog() {
        if (dataBean == null) return;
        GroupBusinessDialog dialog = new GroupBusinessDialog(this);
        dialog.setContetn(dataBean.getGroup_name());
        dialog.show();
        dialog.setOnClickListener(new GroupBusinessDialog.OnClickListener() {
            @Override
            public void onClick(String content) {
                dialog.dismiss();
                onBusinessSave(content);
            }
        });
    }

    /**
     * The first button listener only closes the dialog; the second closes it and sends the leave
     * request.
     */
    private void showLogingOutDialog() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content("是否退出群聊？")
                .show();

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        onLogingOut();
                    }
                });
    }

    /**
     * Maps the disturbing switch to RongIM: on becomes DO_NOT_DISTURB and off stays NOTIFY.
     */
    public void setConverstionNotif(boolean toggleToOn) {
        Conversation.ConversationNotificationStatus CONVERSATION_NOTIFICATION_STATUS = Conversation.ConversationNotificationStatus.NOTIFY;
        if (toggleToOn) {
            CONVERSATION_NOTIFICATION_STATUS = Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        }
        RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, mGopenid, CONVERSATION_NOTIFICATION_STATUS, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaching the presenter and unregistering from EventBus undo the setup done in onCreate
        // and init.
        super.onDestroy();
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the presenter with a loaded group, and stores the data for later handlers. The
     * disturbing switch shows on when is_notice equals GroupInfoRep.OPEN. The top switch is not
     * set here because init reads it from RongIM.
     */
    @Override
    public void showData(GroupInfoRep rep) {
        dataBean = rep.getData();
        //群主昵称
        mTvOwnerName.setText(rep.getData().getOwner_nick_name());
        //群公告
        mTvNotice.setText(rep.getData().getNotice());
        //群聊名
        mTvBusiness.setText(rep.getData().getGroup_name());
        //消息免打扰
        mSvDisturbing.setOpened(rep.getData().getIs_notice() == GroupInfoRep.OPEN);
        //群主头像
        GlideUtils.loadCenterCrop(this, rep.getData().getOwner_img(), mIvOwnerIcon);

        // Concatenating with an empty string turns the count into text for setText.
        mTvMembers.setText("" + rep.getData().getNum());
    }

    @Override
    public void onSetSuccess(GroupSetRep rep, boolean toggleToOn, SwitchView view) {
        // The view id tells which switch sent the request. The top switch also pins or unpins the
        // RongIM conversation, and any other switch sets its notification status. For example,
        // turning disturbing on sends is_notice 1, and this method then sets DO_NOT_DISTURB.
        view.toggleSwitch(toggleToOn);
        if (view.getId() == R.id.sv_group_info_top) {
            RongIM.getInstance().setConversationToTop(Conversation.ConversationType.GROUP, mGopenid, toggleToOn, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                }
            });
        } else {
            setConverstionNotif(toggleToOn);
        }
    }

    @Override
    public void onGroupNameSaveSuccess(GroupNameSaveRep rep, String name) {
        // Uses the name that was sent rather than one from the reply, and keeps dataBean in step
        // so a reopened dialog shows the new name.
        dataBean.setGroup_name(name);
        mTvBusiness.setText(dataBean.getGroup_name());
    }

    @Override
    public void onGroupLoginOutSuccess(GroupLoginOutRep rep) {
        // Clears the local messages and then removes the conversation, each step running only
        // after the RongIM call before it succeeds. finishExceptMainAllActivity runs at once and
        // does not wait for these callbacks.
        RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, mGopenid, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(final Conversation conversation) {
                RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, mGopenid, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, mGopenid, null);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
        AppManager.getAppManager().finishExceptMainAllActivity();
    }

    @Override
    public void onShowSensitiveWord(RepCode rep) {
        // Shows the message text from the server reply in a SensitiveWordDialog.
        SensitiveWordDialog.showDialog(this, rep.getMsg());
    }

    /**
     * One handler serves every tappable row; the ids listed here must match the views wired in the
     * view binding.
     */
    @OnClick({R.id.ll_group_info_business, R.id.tv_group_info_out, R.id.ll_group_info_notice, R.id.ll_group_info_members, R.id.ll_group_info_owner, R.id.ll_group_info_qrcode, R.id.ll_group_info_note, R.id.ll_group_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_group_info_members:
                GroupMemberActivity.start(this, mGopenid);
                break;
            case R.id.ll_group_info_notice:
                // Only the owner, whose uid equals the current open id, may edit the notice;
                // everyone else gets a toast. Before the first load the tap is ignored.
                if (dataBean == null) break;
                if (dataBean.getOwner_uid().equals(mOpenId)) {
                    GroupNoticeActivity.start(this, mGopenid, dataBean.getNotice());
                } else {
                    showToast("只有群主可以编辑群公告");
                }
                break;
            case R.id.ll_group_info_business:
                showBusinessDiglog();
                break;
            case R.id.tv_group_info_out:
                showLogingOutDialog();
                break;
            case R.id.ll_group_info_owner:
                // Opens the owner's home page only when data is loaded and the owner uid is not
                // empty.
                if (dataBean != null && !dataBean.getOwner_uid().isEmpty())
                    UserHomeActivity.start(this, dataBean.getOwner_uid());
                break;
            case R.id.ll_group_info_qrcode:
                if (dataBean == null) break;
                // The QR screen receives the whole cached group data, not just the id.
                GroupQrCodeActivity.start(this, dataBean);
                break;
            case R.id.ll_group_info_note:
                GroupNoteAddActivity.start(this, mGopenid);
                break;
            // This row closes the screen.
            case R.id.ll_group_info:
                finish();
                break;
        }
    }
}
