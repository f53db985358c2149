package com.pelrelix.studyabroad.ui.talk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseFragment;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.group.GroupAddRep;
import com.pelrelix.studyabroad.data.group.GroupAddReq;
import com.pelrelix.studyabroad.data.group.GroupInfoRep;
import com.pelrelix.studyabroad.data.group.GroupInfoReq;
import com.pelrelix.studyabroad.data.usercommon.GetUserInfoRep;
import com.pelrelix.studyabroad.data.usercommon.GetUserInfoReq;
import com.pelrelix.studyabroad.ui.home.easy.addeasy.course.AddEasyCourseActivity;
import com.pelrelix.studyabroad.ui.home.easy.addeasy.professor.AddEasyProfessorActivity;
import com.pelrelix.studyabroad.ui.mine.user.FriendActivity;
import com.pelrelix.studyabroad.ui.talk.scan.ScanActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.GroupUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.MaterialBadgeTextView;
import com.pelrelix.studyabroad.view.SlidingNoViewPager;
import com.pelrelix.studyabroad.view.dialog.GroupAddDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import butterknife.ButterKnife;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * 消息: group chats and private chats on two tabs, each with its unread count. The header opens
 * the friend list, the QR scanner and the create-group dialog; a bar under it asks to turn on
 * system notifications while they are off. Chats that arrive for a group or user the device has
 * not seen yet get their details from the server.
 */
public class TalkFragment extends BaseFragment implements TalkView {
    private static final int PROFESSOR_REQUEST_CODE = 1;
    private static final int COURSE_REQUEST_CODE = 2;

    View mViewStatusBar;
    TextView mTvGroupChat;
    View mLineGroupChat;
    TextView mTvPrivateChat;
    View mLinePrivateChat;
    SlidingNoViewPager mVpTalk;
    MaterialBadgeTextView mTvGroupUnread;
    MaterialBadgeTextView mTvPrivateUnread;
    LinearLayout mLlSetting;

    private TalkPresenter mPresenter;
    private String mOpenId;
    private GroupAddDialog mDialog;
    private String mName;
    private String mTeach;
    /**
     * The user closed the notification bar; it stays hidden until the tab is built again.
     */
    private boolean mSettingClosed;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_talk;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        setUnBinder(ButterKnife.bind(this, view));
        mPresenter = new TalkPresenter();
        mPresenter.attachView(this);
        mOpenId = mAppPreferencesHelper.getOpenId();
        EventBus.getDefault().register(this);
        initStatusBar();
        initViewPager();
        mTvGroupUnread.setHighLightMode();
        mTvPrivateUnread.setHighLightMode();
        onTabSelected(0);
    }

    private void initStatusBar() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getActivity()));
        mViewStatusBar.setLayoutParams(params);
    }

    private void initViewPager() {
        TalkPagerAdapter adapter = new TalkPagerAdapter(getChildFragmentManager(), getContext());
        adapter.setCount(2);
        mVpTalk.setAdapter(adapter);
        mVpTalk.setOffscreenPageLimit(2);
        mVpTalk.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onTabSelected(int position) {
        mTvGroupChat.setSelected(position == 0);
        mTvPrivateChat.setSelected(position == 1);
        mLineGroupChat.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        mLinePrivateChat.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from a chat or from the system settings can change both.
        mLlSetting.setVisibility(!mSettingClosed && !AppUtils.isNotificationEnabled(getContext()) ? View.VISIBLE : View.GONE);
        onUnreadState();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_group_chat:
                mVpTalk.setCurrentItem(0);
                break;
            case R.id.tv_private_chat:
                mVpTalk.setCurrentItem(1);
                break;
            case R.id.iv_talk_add:
                showGroupAddDialog();
                break;
            case R.id.iv_talk_friends:
                // Picking a friend there starts a private chat.
                FriendActivity.start(getContext(), true);
                break;
            case R.id.iv_talk_scan:
                ScanActivity.start(getContext());
                break;
            case R.id.iv_talk_close:
                mSettingClosed = true;
                mLlSetting.setVisibility(View.GONE);
                break;
            case R.id.tv_talk_setting:
                AppUtils.openNotification(getContext());
                break;
            default:
                break;
        }
    }

    /**
     * Counts the unread messages of each tab from the IM conversations. Conversations of a group
     * or a user not known on this device yet also fetch that group's or user's details.
     */
    private void onUnreadState() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (mTvGroupUnread == null) {
                    return;
                }
                int group = 0;
                int personal = 0;
                if (conversations != null) {
                    for (Conversation conversation : conversations) {
                        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
                            group += conversation.getUnreadMessageCount();
                            if (GroupUtils.getInstance(getContext()).get(conversation.getTargetId()) == 0) {
                                GroupInfoReq req = new GroupInfoReq();
                                req.setOpenid(mOpenId);
                                req.setGopenid(conversation.getTargetId());
                                mPresenter.getGroupInfo(req);
                            }
                        } else if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
                            personal += conversation.getUnreadMessageCount();
                            if (RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId()) == null) {
                                GetUserInfoReq req = new GetUserInfoReq();
                                req.setOpenid(mOpenId);
                                req.setUsopenid(conversation.getTargetId());
                                mPresenter.GetUserInfo(req);
                            }
                        }
                    }
                }
                showUnread(mTvGroupUnread, group);
                showUnread(mTvPrivateUnread, personal);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        }, Conversation.ConversationType.GROUP, Conversation.ConversationType.PRIVATE);
    }

    /**
     * Counts above 99 show "99+"; no unread message hides the badge.
     */
    private void showUnread(TextView badge, int count) {
        if (count <= 0) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.VISIBLE);
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo info) {
        if ("TYPE_RONGIM_RECEIVE_MESSAGE".equals(info.getType())) {
            onUnreadState();
        }
    }

    /**
     * The course and professor come back from their pickers in onActivityResult; the number is
     * typed in the dialog. Only the first missing value is reported.
     */
    private void showGroupAddDialog() {
        mName = null;
        mTeach = null;
        mDialog = new GroupAddDialog(getContext());
        mDialog.setOnClickListener(new GroupAddDialog.OnClickListener() {
            @Override
            public void onClick(String number) {
                if (mName == null || mName.isEmpty()) {
                    showToast(R.string.group_add_dialog_name);
                } else if (mTeach == null || mTeach.isEmpty()) {
                    showToast(R.string.group_add_dialog_professor);
                } else if (number == null || number.isEmpty()) {
                    showToast(R.string.group_add_dialog_number);
                } else {
                    GroupAddReq req = new GroupAddReq();
                    req.setOpenid(mOpenId);
                    req.setName(mName);
                    req.setTeach(mTeach);
                    req.setNumber(number);
                    mPresenter.onGroupAdd(req);
                }
            }

            @Override
            public void onNameClick() {
                startActivityForResult(new Intent(getContext(), AddEasyCourseActivity.class), COURSE_REQUEST_CODE);
            }

            @Override
            public void onProfessorClick() {
                startActivityForResult(new Intent(getContext(), AddEasyProfessorActivity.class), PROFESSOR_REQUEST_CODE);
            }
        });
        mDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null || mDialog == null) {
            return;
        }
        if (requestCode == COURSE_REQUEST_CODE) {
            mName = data.getStringExtra(AddEasyCourseActivity.EXTRA_KEY);
            mDialog.setName(mName);
        } else if (requestCode == PROFESSOR_REQUEST_CODE) {
            mTeach = data.getStringExtra(AddEasyProfessorActivity.EXTRA_KEY);
            mDialog.setProfessor(mTeach);
        }
    }

    /**
     * The new group's chat opens at once; the group list adds the group through the IM kit's
     * event bus, the same way a group created from the list itself does.
     */
    @Override
    public void onSuccess(GroupAddRep groupAddRep) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        Gson gson = new Gson();
        GroupAddRep.DataBean dataBean = gson.fromJson(gson.toJson(groupAddRep.getData()), GroupAddRep.DataBean.class);
        RongIM.getInstance().startGroupChat(getContext(), dataBean.getGopenid(), dataBean.getNumber());
        EventBusInfo info = new EventBusInfo("TYPE_GROUP_ADD_REFRESH");
        info.setGopenid(dataBean.getGopenid());
        info.setName(dataBean.getNumber());
        info.setGroupType(1);
        io.rong.eventbus.EventBus.getDefault().post(info);
    }

    /**
     * Remembers the group's kind, which labels its row in the group list.
     */
    @Override
    public void showData(GroupInfoRep groupInfoRep) {
        GroupInfoRep.DataBean data = groupInfoRep.getData();
        GroupUtils.getInstance(getContext()).put(data.getGopenid(), data.getType());
    }

    /**
     * Caches the user for the chat rows; the extra marks a marketing account ("1").
     */
    @Override
    public void showData(GetUserInfoRep getUserInfoRep) {
        GetUserInfoRep.DataBean data = getUserInfoRep.getData();
        RongUserInfoManager.getInstance().setUserInfo(
                new UserInfo(data.getUsopenid(), data.getNick_name(), String.valueOf(data.getIs_marketing())));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }
}
