/*
 * Shows one group's name, owner, notice, member count and member avatars, and lets the user open
 * the member list, the owner's home page or the group chat, or join the group. onCreate wires up
 * the presenter and views and then requests the group info. The presenter answers through
 * showData, which caches the response in dataBean for the click handlers. Joining goes through a
 * confirmation dialog and the presenter's onGroupJoin, and ends in onSuccess, which opens the chat
 * and posts an event carrying the group's id, name and type.
 */
package com.pelrelix.studyabroad.ui.talk.group.floor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.group.GroupInfoRep;
import com.pelrelix.studyabroad.data.group.GroupInfoReq;
import com.pelrelix.studyabroad.data.group.GroupJoinRep;
import com.pelrelix.studyabroad.data.group.GroupJoinReq;
import com.pelrelix.studyabroad.ui.home.easy.info.EasyInfoActivity;
import com.pelrelix.studyabroad.ui.mine.user.home.UserHomeActivity;
import com.pelrelix.studyabroad.ui.talk.group.info.member.GroupMemberActivity;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.TitleBarView;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;

/**
 * 群聊详情
 */

public class GroupFloorActivity extends BaseActivity implements GroupFloorView {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.tv_group_floor_name)
    TextView mTvName;
    @BindView(R.id.iv_group_floor_owner_icon)
    RoundImageView mIvOwnerIcon;
    @BindView(R.id.tv_group_floor_owner_name)
    TextView mTvOwnerName;
    @BindView(R.id.tv_group_floor_notice)
    TextView mTvNotice;
    @BindView(R.id.tv_group_floor_member)
    TextView mTvMember;
    @BindView(R.id.ll_group_floor_member)
    LinearLayout mLlMember;
    @BindView(R.id.rv_group_floor_member)
    RecyclerView mRvMember;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.ll_group_floor_top)
    LinearLayout mLlTop;
    @BindView(R.id.tv_group_floor_button)
    SuperTextView mTvButton;

    private GroupFloorMembersAdapter mAdapter;

    /**
     * mOpenId is the user's id read from preferences, and mGopenid is the group id from the
     * launching intent; both are filled in by init.
     */
    private String mOpenId;
    private String mGopenid;
    private GroupFloorPresenter mPresenter;
    /**
     * Stays null until the first successful info load; click handlers that need group data return
     * early while it is null.
     */
    private GroupInfoRep.DataBean dataBean;

    /**
     * The group id travels in the "gopenid" extra, which init reads back.
     */
    public static void start(Activity context, String gopenid) {
        Intent intent = new Intent(context, GroupFloorActivity.class);
        intent.putExtra("gopenid", gopenid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_floor);
        setUnBinder(ButterKnife.bind(this));
        // The presenter must be attached before onGroupInfo runs, because getGroupInfo returns
        // without a request when no view is attached. init must also come before onGroupInfo,
        // because init sets mGopenid and mOpenId, which would otherwise be sent as null.
        mPresenter = new GroupFloorPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        initRecyclerView();
        init();
        onGroupInfo(mGopenid);
    }

    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();
        mGopenid = getIntent().getStringExtra("gopenid");
        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // Retry repeats the info request for the same group, using the ids fixed in init.
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                onGroupInfo(mGopenid);
            }
        });
    }


    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvMember.setLayoutManager(linearLayoutManager);
        mAdapter = new GroupFloorMembersAdapter();
        mRvMember.setAdapter(mAdapter);
    }

    @Override
    protected void initStatusBar() {
        // The spacer is sized to the status bar height, and the top block to 215 dp plus that
        // height. For example, if the 215 dp comes to 430 px and the status bar is 50 px, the top
        // block is 480 px tall.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(lp);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this, 215) + ScreenUtils.getStatusBarHeight(this));
        mLlTop.setLayoutParams(lp2);
    }

    /**
     * 群聊详情
     */
    private void onGroupInfo(String gopenid) {
        GroupInfoReq req = new GroupInfoReq();
        req.setGopenid(gopenid);
        req.setOpenid(mOpenId);
        mPresenter.getGroupInfo(req, mEmptyLayout);
    }

    @Override
    protected void onDestroy() {
        // Detaching makes the presenter drop replies that arrive after the screen is gone.
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void showData(GroupInfoRep rep) {
        // The whole data object is kept so the click handlers and the join flow can read the group
        // id, name, type and owner later.
        dataBean = rep.getData();
        mTvName.setText(rep.getData().getEasya_number());
        mTvOwnerName.setText(rep.getData().getOwner_nick_name() + "·群主");
        GlideUtils.loadCenterCrop(this, rep.getData().getOwner_img(), mIvOwnerIcon);
        mTvNotice.setText(rep.getData().getNotice());
        mTvMember.setText(rep.getData().getNum() + "成员");
        // Member avatars arrive as one comma-separated string and are split into a list of image
        // URLs for the horizontal adapter.
        mAdapter.setNewData(AppUtils.StringToList(rep.getData().getUser_list_img(), ","));

        // The button label doubles as the join state: onViewClicked reads it back to choose
        // between opening the chat and offering to join.
        if (rep.getData().getIs_join() == 1) {
            mTvButton.setText(R.string.enter_group_chat);
        } else {
            mTvButton.setText(R.string.add_group_chat);
        }
    }

    @OnClick({R.id.tv_group_floor_name, R.id.ll_group_floor_member, R.id.tv_group_floor_button, R.id.ll_group_floor_owner})
    public void onViewClicked(View view) {
        // Before the data has loaded, only the member row works, since it needs just mGopenid from
        // the intent; every other target reads dataBean.
        if (dataBean == null && view.getId() != R.id.ll_group_floor_member) return;
        switch (view.getId()) {
            case R.id.tv_group_floor_name:
                // Tapping the name opens the info page only for groups of type 1.
                if (dataBean.getType() == 1)
                    EasyInfoActivity.start(this, dataBean.getGopenid(), true);
                break;
            case R.id.ll_group_floor_member:
                //成员列表
                GroupMemberActivity.start(this, mGopenid);
                break;
            // The choice is made from the displayed label, so any label other than the enter-chat
            // string leads to the join dialog.
            case R.id.tv_group_floor_button:
                //按钮
                if (mTvButton.getText().equals(getResources().getString(R.string.enter_group_chat))) {//进入群聊
                    RongIM.getInstance().startGroupChat(this, dataBean.getGopenid(), dataBean.getEasya_number());
                } else {//加入群聊
                    onShowDialog();
                }
                break;

            // The owner's home page opens only when an owner uid is present.
            case R.id.ll_group_floor_owner:
                //群主
                if (!dataBean.getOwner_uid().isEmpty())
                    UserHomeActivity.start(this, dataBean.getOwner_uid());
                break;

        }
    }

    private void onShowDialog() {
        NormalDialog dialog = new NormalDialog(getContext());
        dialog.content("是否加入群聊？").show();
        // The first listener only closes the dialog. The second closes it and sends the join
        // request with the current user and the loaded group id.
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
                        GroupJoinReq req = new GroupJoinReq();
                        req.setOpenid(mOpenId);
                        req.setGopenid(dataBean.getGopenid());
                        mPresenter.onGroupJoin(req);
                    }
                });
    }

    /**
     * Called after a successful join. The label flips so later taps open the chat directly, the
     * chat opens now, and a TYPE_GROUP_ADD_REFRESH event carries the group id, name and type to
     * any subscriber.
     */
    @Override
    public void onSuccess(GroupJoinRep rep) {
        mTvButton.setText(R.string.enter_group_chat);
        RongIM.getInstance().startGroupChat(this, dataBean.getGopenid(), dataBean.getEasya_number());
        EventBusInfo info = new EventBusInfo("TYPE_GROUP_ADD_REFRESH");
        //传递群openid和名称
        info.setGopenid(dataBean.getGopenid());
        info.setName(dataBean.getEasya_number());
        info.setGroupType(dataBean.getType());
        EventBus.getDefault().post(info);
    }
}
