/*
 * Shows one chat conversation: the IM kit's ConversationFragment fills the content area, with a
 * title bar and, for some groups, a timetable panel around it. The launching Intent's data Uri
 * gives the conversation type, target id and title. For groups, init reads these and asks the
 * presenter for the member count and the group's chat timetable. Replies arrive through showData
 * and showChatTable, which retitle the bar and fill a ViewPager whose pages are indexed by week.
 * EventBus messages about timetable adds or deletes trigger a refetch, and onDestroy detaches the
 * presenter and unregisters from EventBus.
 */
package com.pelrelix.studyabroad.ui.talk.conversation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.group.GroupUserListRep;
import com.pelrelix.studyabroad.data.group.GroupUserListReq;
import com.pelrelix.studyabroad.data.schoolTimetab.ChatTableRep;
import com.pelrelix.studyabroad.data.schoolTimetab.ChatTableReq;
import com.pelrelix.studyabroad.ui.home.easy.info.EasyInfoActivity;
import com.pelrelix.studyabroad.ui.mine.setting.configCurriculum.ConfigCurriculumActivity;
import com.pelrelix.studyabroad.ui.mine.user.home.UserHomeActivity;
import com.pelrelix.studyabroad.ui.talk.group.info.GroupInfoActivity;
import com.pelrelix.studyabroad.ui.timetable.courseTable.addTable.AddTableActivity;
import com.pelrelix.studyabroad.utils.GroupUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationActivity extends BaseActivity implements ConversationView{


    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_details)
    ImageView mIvDetails;
    @BindView(R.id.iv_group_easya)
    ImageView mIvEasya;
    @BindView(R.id.tb_title)
    RelativeLayout mTbTitle;
    @BindView(R.id.rong_content)
    FrameLayout mRongContent;
    @BindView(R.id.iv_timetable)
    ImageView mIvTimetable;
    @BindView(R.id.tv_add)
    SuperTextView mTvAdd;
    @BindView(R.id.ll_not_timetable)
    LinearLayout mLlNotTimetable;
    @BindView(R.id.ll_timetable)
    LinearLayout mLlTimetable;
    @BindView(R.id.vp_timetable)
    ViewPager mVpTimetable;

    /**
     * Conversation target id from the launching Uri; used by both server requests, by the fragment
     * Uri and by the detail screens opened on click.
     */
    private String mTargetId;
    private String mTargetIds;
    private String mTitile;
    private ConversationPresenter mPresenter;
    private boolean isGroup;
    private String mOpenId;
    /**
     * Last chat-table payload; stays null until showChatTable runs, and the tv_add click checks
     * for that.
     */
    private ChatTableRep.DataBean mDataBean;
    /**
     * Copied from the table response; 0 makes timetable clicks toggle the not-joined panel,
     * anything else toggles the timetable panel. It stays 0 until a response arrives.
     */
    private int mIsAddEasya;
    /**
     * Set when a refetch comes from an EventBus message; nothing here resets it, so only table
     * loads before the first such message jump to the current week.
     */
    private boolean isEventBus;
    /**
     * Built on the first table load and reused afterwards, so later loads only swap its list.
     */
    private ConversationPagerAdapter mAdapter;
    private Conversation.ConversationType mConversationType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        // Views are bound and the presenter attached before init, because init writes to bound
        // views and may start requests; initFragment comes last because it needs the type and
        // target id that init reads.
        setUnBinder(ButterKnife.bind(this));
        mPresenter=new ConversationPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        init();
        initFragment();
    }

    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();

        // Registered here and unregistered in onDestroy; EventBus rejects a second registration of
        // the same subscriber, so init must run once per instance.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // getData() must be non-null here: the launching Intent has to carry a Uri, read for
        // targetId and title query parameters.
        mTargetId = intent.getData().getQueryParameter("targetId");
        mTargetIds = intent.getData().getQueryParameter("targetIds");
        mTitile=intent.getData().getQueryParameter("title");
        // The last path segment names the type and is upper-cased for valueOf. For example,
        // .../conversation/group gives GROUP, while a segment naming no ConversationType makes
        // valueOf throw IllegalArgumentException.
        mConversationType= Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase());
        mTvTitle.setText(mTitile);
        isGroup = Conversation.ConversationType.GROUP.getName().equals(mConversationType.getName());
        if (isGroup) {
            getData();
            // The timetable and easya buttons appear only when GroupUtils returns 1 for this
            // group, and only then is the chat table requested.
            if (GroupUtils.getInstance(getContext()).get(mTargetId).equals(1)) {
            getTableChat();
            mIvTimetable.setVisibility(View.VISIBLE);
            mIvEasya.setVisibility(View.VISIBLE);
            }else {

                mIvTimetable.setVisibility(View.GONE);
                mIvEasya.setVisibility(View.GONE);
            }
        } else {
            mIvEasya.setVisibility(View.GONE);
            mIvTimetable.setVisibility(View.GONE);
        }


    }

    private void initFragment() {
        ConversationFragment conversationFragment=new ConversationFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();

        conversationFragment.setUri(uri);

        FragmentManager fragmentManager=getSupportFragmentManager();
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        transaction.add(R.id.rong_content,conversationFragment);
        transaction.commit();
    }


    @Override
    protected void initStatusBar() {
        // Sizes the placeholder view to the status-bar height so the title bar starts below it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching makes the presenter's isViewAttached checks drop any reply that lands after
        // the screen is gone.
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    private void getData() {
        GroupUserListReq req=new GroupUserListReq();
        req.setOpenid(mOpenId);
        req.setGopenid(mTargetId);
        // Sends is_all set to 1; showData uses only the size of the list that comes back.
        req.setIs_all(1);
        mPresenter.getData(req);
    }

    /**
     * Called on first load and after each EventBus update; the reply reaches showChatTable.
     */
    private void getTableChat() {
        ChatTableReq req=new ChatTableReq();
        req.setEtopenid(mTargetId);
        req.setOpenid(mOpenId);
        mPresenter.getChatTable(req);
    }

    @OnClick({R.id.iv_back, R.id.iv_details,R.id.iv_group_easya,R.id.iv_timetable,R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //详情或者个人首页
            case R.id.iv_details:
                if (isGroup) {
                    GroupInfoActivity.start(this, mTargetId);
                } else {
                    UserHomeActivity.start(this, mTargetId);
                }
                break;
            case R.id.iv_group_easya:
                EasyInfoActivity.start(this, mTargetId, true);
                break;
            case R.id.iv_timetable:
                //0-未加入easya，其他-已加入
                if (mIsAddEasya==0) {
                    mLlNotTimetable.setVisibility(mLlNotTimetable.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }else {
                    mLlTimetable.setVisibility(mLlTimetable.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.tv_add:
                // A total week of 0 sends the user to configure the curriculum first. Otherwise
                // the add screen needs the loaded table data, and the click is ignored while
                // mDataBean is still null.
                if (mAppPreferencesHelper.getTotalWeek()!=0){
                    if (mDataBean == null) {
                        break;
                    }
                    AddTableActivity.start(this,mDataBean.getEasya_short(),mDataBean.getEasya_num(),
                            mDataBean.getTeach_name(),mTargetId);
                }else {
                    ConfigCurriculumActivity.start(this);
                }

                break;
        }
    }

    @Override
    public void showData(GroupUserListRep rep) {
        // Appends the member count to the original title, e.g. title Math with 12 members shows
        // Math(12).
        mTvTitle.setText(mTitile+"("+rep.getData().size()+")");
    }

    @Override
    public void showChatTable(ChatTableRep rep) {
        mDataBean = rep.getData();
        mIsAddEasya = rep.getData().getIs_add_easya();
        // A non-zero flag shows the pager; 0 forces the not-joined panel visible and hides the
        // timetable.
        if (rep.getData().getIs_add_easya()!=0){
            onShowTable(rep.getData());
        }else {
            mLlNotTimetable.setVisibility(View.VISIBLE);
            mLlTimetable.setVisibility(View.GONE);
        }
    }

    /**
     * MAIN mode delivers on the UI thread. Add and delete completion both refetch the table and
     * mark later loads as event-driven.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo info) {
         if (info.getType().equals("TYPE_TABLE_ADD_COMPLETE")){
            isEventBus=true;
             getTableChat();
         }else if (info.getType().equals("TYPE_TABLE_DEL_COMPLETE")){
            isEventBus=true;
             getTableChat();
         }

    }

    private void onShowTable(ChatTableRep.DataBean dataBean) {
        if (mAdapter==null){
            // Season is fixed when the adapter is created, and later loads pass only new lists.
            // Keeping four pages alive on each side of the current one cuts fragment rebuilding
            // while swiping.
            mAdapter=new ConversationPagerAdapter(getSupportFragmentManager(),dataBean.getLists(),mTargetId,dataBean.getSeason());
            mVpTimetable.setAdapter(mAdapter);
            mVpTimetable.setOffscreenPageLimit(4);

        }else {
            // notifyDataSetChanged is required after setLists; because the adapter returns
            // POSITION_NONE, every page is rebuilt from the new list.
            mAdapter.setLists(dataBean.getLists());
            mAdapter.notifyDataSetChanged();

        }
        // Swaps panels only when the not-joined panel is showing; otherwise the visibility set by
        // the user's toggles is left alone.
        if (mLlNotTimetable.getVisibility() == View.VISIBLE) {
            mLlNotTimetable.setVisibility(View.GONE);
            mLlTimetable.setVisibility(View.VISIBLE);
        }
        if (!isEventBus){
            // Weeks count from 1 and pages from 0, so week 3 opens page 2, and ViewPager clamps a
            // value outside the page range. Event-driven reloads skip this, so the pager is not
            // moved back to the current week.
            mVpTimetable.setCurrentItem(mAppPreferencesHelper.getCurrentWeek()-1,false);
        }

    }


}
