/*
 * Shows one user's profile page and lets the viewer follow or unfollow, chat with, report, and
 * browse the follow and fan lists of that user. onCreate wires the views, then getData asks
 * UserHomePresenter for the profile, and the presenter answers through showData,
 * onFollowAddSuccess and showReportSuccess. The dataBean field is the shared state between the
 * load and the click handlers: it stays null until showData runs, so the chat, follow and report
 * entry points return early without it. A two-page pager holds the profile's content, and an
 * AppBarLayout offset listener restyles the title bar once the header is fully collapsed.
 */
package com.pelrelix.studyabroad.ui.mine.user.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.person.FollowAddRep;
import com.pelrelix.studyabroad.data.person.FollowAddReq;
import com.pelrelix.studyabroad.data.person.PersonIndexRep;
import com.pelrelix.studyabroad.data.person.PersonIndexReq;
import com.pelrelix.studyabroad.data.report.ReportIndexRep;
import com.pelrelix.studyabroad.data.report.ReportIndexReq;
import com.pelrelix.studyabroad.ui.mine.MineTagAdapter;
import com.pelrelix.studyabroad.ui.mine.user.FriendActivity;
import com.pelrelix.studyabroad.ui.mine.user.others.OthersFriendActivity;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.SlidingNoViewPager;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.pelrelix.studyabroad.view.dialog.NoteReportInfoDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人首页
 */
public class UserHomeActivity extends BaseActivity implements UserHomeView {

    @BindView(R.id.iv_user_home_icon)
    RoundImageView mIvIcon;
    @BindView(R.id.tv_user_home_name)
    TextView mTvName;
    @BindView(R.id.iv_user_home_setup)
    ImageView mIvSetup;
    @BindView(R.id.tv_user_home_basic)
    TextView mTvBasic;
    @BindView(R.id.iv_user_home_chat)
    ImageView mIvChat;
    @BindView(R.id.tv_user_home_dynamic)
    TextView mTvDynamic;
    @BindView(R.id.line_user_home_dynamic)
    View mLineDynamic;
    @BindView(R.id.tv_user_home_note)
    TextView mTvNote;
    @BindView(R.id.line_user_home_note)
    View mLineNote;
    @BindView(R.id.tv_user_home_edit)
    SuperTextView mTvEdit;
    @BindView(R.id.iv_user_home_background)
    ImageView mIvBackground;
    @BindView(R.id.vp_user_home)
    SlidingNoViewPager mVpUserHome;
    @BindView(R.id.tv_user_home_follow)
    TextView mTvFollow;
    @BindView(R.id.tv_user_home_follow_title)
    TextView mTvFollowTitle;
    @BindView(R.id.tv_user_home_fans)
    TextView mTvFans;
    @BindView(R.id.tv_user_home_fans_title)
    TextView mTvFansTitle;
    @BindView(R.id.tb_title)
    TitleBarView mTbTitle;
    @BindView(R.id.tv_user_home_signature)
    TextView mTvSignature;
    @BindView(R.id.iv_user_home_sex)
    ImageView mIvSex;
    @BindView(R.id.tfl_user_home_tag)
    TagFlowLayout mTflTag;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.iv_is_marketing_icon)
    ImageView mIvMarketingIcon;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    /**
     * Height the collapsing toolbar keeps when collapsed, equal to the status bar height plus
     * dp_49; the offset listener compares against it to detect the collapsed state.
     */
    int mMinHeight;

    private UserHomePagerAdapter mPagerAdapter;
    private UserHomePresenter mPresenter;
    /**
     * Id of the signed-in user, read from preferences in init; compared with mUsopenid to tell
     * whether the viewer is looking at their own page.
     */
    private String mOpenId;
    /**
     * Backing list of the tag flow layout, shared with mTagAdapter and refilled in place by
     * showData, so it must not be replaced by a new list.
     */
    private ArrayList<String> mTag;
    private MineTagAdapter mTagAdapter;
    /**
     * Id of the user whose page is shown, taken from the "usopenid" extra; it must be non-null
     * because init and the follow-list clicks call equals on it.
     */
    private String mUsopenid;
    /**
     * Last loaded profile, null until the first successful showData; onFollowAddSuccess updates
     * its follow state in place.
     */
    PersonIndexRep.DataBean dataBean;

    /**
     * Builds the intent with the "usopenid" extra that init reads back; passing null would make
     * init fail on the equals check.
     */
    public static void start(Context context, String usopenid) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        intent.putExtra("usopenid", usopenid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the base class sees this setting during its own
        // creation.
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_home);
        setUnBinder(ButterKnife.bind(this));
        // The presenter must be attached before getData runs at the end of onCreate, since getData
        // calls it directly.
        mPresenter = new UserHomePresenter();
        mPresenter.attachView(this);
        // Runs before init because it sets mMinHeight, which the app bar listener registered in
        // init reads.
        initStatusBar();
        init();
        // Must precede getData so mTag and mTagAdapter exist when showData fills the tags.
        initTagFlowLayout();
        getData();
    }

    @Override
    protected void init() {
        // Both ids are read first because initViewPager passes mUsopenid to the pager adapter.
        mOpenId = mAppPreferencesHelper.getOpenId();
        mUsopenid = getIntent().getStringExtra("usopenid");

        initViewPager();
        // Styles the first tab by hand because the page listener only fires on later page changes.
        onTabSelected(0);

        // Retry simply repeats the full profile request with the same ids.
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });

        mTbTitle.setOnViewClick(new TitleBarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                showOptions();
            }
        });
        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The header is treated as collapsed only when the offset equals exactly minus the
                // title row's top less mMinHeight; with a top of 600 and mMinHeight of 219, only
                // an offset of -381 gives the white bar with dark icons and a visible title, and
                // any other offset restores the transparent style.
                if (verticalOffset == -(mLlTitle.getTop() - mMinHeight)) {
                    mTbTitle.setBackgroundColor(getResources().getColor(R.color.white));
                    mViewStatusBar.setBackgroundColor(getResources().getColor(R.color.white));
                    mTbTitle.setRightDrawable(R.mipmap.more2);
                    mTbTitle.setLeftDrawable(R.mipmap.ic_return);
                    mTbTitle.setTitleVisibility(View.VISIBLE);
                } else {
                    mTbTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mViewStatusBar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mTbTitle.setRightDrawable(R.mipmap.more);
                    mTbTitle.setLeftDrawable(R.mipmap.return2);
                    mTbTitle.setTitleVisibility(View.INVISIBLE);
                }
            }
        });
        // The chat icon is hidden on one's own page, so a chat can only be started with another
        // user.
        mIvChat.setVisibility(mUsopenid.equals(mOpenId) ? View.GONE : View.VISIBLE);
    }

    //修改状态栏颜色
    @Override
    protected void initStatusBar() {
        // Sizes the placeholder view to the real status bar height so the title bar sits just
        // below it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(layoutParams);
        // For example, a 72 px status bar and a dp_49 of 147 px give a minimum height of 219 px.
        mMinHeight = ScreenUtils.getStatusBarHeight(this) + (int) getResources().getDimension(R.dimen.dp_49);
        mCollapsingToolbar.setMinimumHeight(mMinHeight);
    }

    private void initViewPager() {
        mPagerAdapter = new UserHomePagerAdapter(getSupportFragmentManager(), mUsopenid);
        // Fixes the pager at two pages, matching the two tabs that onTabSelected styles.
        mPagerAdapter.setCount(2);
        mVpUserHome.setAdapter(mPagerAdapter);

        // 不销毁item
        mVpUserHome.setOffscreenPageLimit(1);

        mVpUserHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

    /**
     * The adapter is created over the still-empty mTag list; showData later fills that same list
     * and notifies the adapter.
     */
    private void initTagFlowLayout() {
        mTag = new ArrayList<>();
        mTagAdapter = new MineTagAdapter(mTag, this, false);
        mTflTag.setAdapter(mTagAdapter);
    }

    /**
     * Clears both tabs first, then highlights one: position 0 enlarges and underlines the dynamic
     * tab, and any other position does this for the note tab, so text goes from 16 to 19 and only
     * one underline is visible.
     */
    private void onTabSelected(int position) {
        mTvDynamic.setSelected(false);
        mTvNote.setSelected(false);
        mTvDynamic.setTextSize(16);
        mTvNote.setTextSize(16);
        mLineDynamic.setVisibility(View.INVISIBLE);
        mLineNote.setVisibility(View.INVISIBLE);
        if (position == 0) {
            mTvDynamic.setSelected(true);
            mLineDynamic.setVisibility(View.VISIBLE);
            mTvDynamic.setTextSize(19);
        } else {
            mTvNote.setSelected(true);
            mLineNote.setVisibility(View.VISIBLE);
            mTvNote.setTextSize(19);
        }
    }

    /**
     * Offers fixed report reasons; a chosen reason is sent as the report's info text with type 2,
     * the viewed user's id and the viewer's id.
     */
    public void showOptions() {

        final String[] stringItems = {"色情低俗", "垃圾广告", "恶意言语羞辱", "违法举报", "其他"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("请选择你要举报的理由").isTitleShow(true)
                .itemTextSize(16)
                .itemTextColor(Color.parseColor("#333333"))
                .cancelTextSize(16)
                .cancelText(Color.parseColor("#999999"))
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a loaded profile there is no target id, so the sheet just closes.
                if (dataBean == null) {
                    dialog.dismiss();
                    return;
                }
                // The last entry, "其他", asks for a free-text reason instead of sending its own
                // label.
                if (position == stringItems.length - 1) {
                    onShowReportInfoDialog();
                } else {
                    ReportIndexReq req = new ReportIndexReq();
                    req.setInfo(stringItems[position]);
                    req.setType(2);
                    req.setType_openid(dataBean.getOpenid());
                    req.setOpenid(mOpenId);
                    mPresenter.onReport(req);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends a report whose info is the user's own text; it is reached only from showOptions after
     * the dataBean null check, so dataBean is set here.
     */
    private void onShowReportInfoDialog() {
        NoteReportInfoDialog reportInfoDialog = new NoteReportInfoDialog(getContext());
        reportInfoDialog.show();
        reportInfoDialog.setOnClickListener(new NoteReportInfoDialog.OnClickListener() {
            @Override
            public void onClick(String info) {
                // An empty reason shows a toast and leaves the dialog open; the dialog closes only
                // after a report is sent.
                if (info.isEmpty()) {
                    showToast("举报理由不能为空");
                } else {
                    ReportIndexReq req = new ReportIndexReq();
                    req.setInfo(info);
                    req.setType(2);
                    req.setType_openid(dataBean.getOpenid());
                    req.setOpenid(mOpenId);
                    mPresenter.onReport(req);
                    reportInfoDialog.dismiss();
                }
            }
        });
    }

    /**
     * Requests the profile of mUsopenid on behalf of mOpenId; the empty layout is handed to the
     * presenter along with the request, and the result arrives in showData.
     */
    private void getData() {
        PersonIndexReq req = new PersonIndexReq();
        req.setUsopenid(mUsopenid);
        req.setOpenid(mOpenId);
        mPresenter.getPersonIndex(req, mEmptyLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter so later responses are not delivered to a destroyed activity.
        mPresenter.detachView();
    }

    /**
     * 0是没有关注
     * 1是已关注
     * 2是互相关注
     */
    private void onfollow() {

        // Any value other than 0 or 1 falls through to the mutual-follow label. Callers run this
        // only after dataBean has been set.
        if (dataBean.getIs_follow() == 0) {
            mTvEdit.setText(R.string.follow);
            mTvEdit.setSolid(Color.parseColor("#FFC943"));
            mTvEdit.setTextColor(getResources().getColor(R.color.white));
        } else if (dataBean.getIs_follow() == 1) {
            mTvEdit.setText(R.string.followed);
            mTvEdit.setSolid(Color.parseColor("#F5F5F5"));
            mTvEdit.setTextColor(getResources().getColor(R.color.gray));
        } else {
            mTvEdit.setText(R.string.together_follow);
            mTvEdit.setSolid(Color.parseColor("#F5F5F5"));
            mTvEdit.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    @OnClick({R.id.iv_user_home_chat, R.id.tv_user_home_dynamic, R.id.tv_user_home_note, R.id.tv_user_home_edit,
            R.id.tv_user_home_follow, R.id.tv_user_home_fans, R.id.tv_user_home_follow_title, R.id.tv_user_home_fans_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user_home_chat:
                // Ignored until the profile has loaded, since the chat title needs the nickname.
                if (dataBean == null) break;
                RongIM.getInstance().startPrivateChat(this, mUsopenid, dataBean.getNick_name());
                break;
            case R.id.tv_user_home_dynamic:
                mVpUserHome.setCurrentItem(0);
                break;
            case R.id.tv_user_home_note:
                mVpUserHome.setCurrentItem(1);
                break;
            case R.id.tv_user_home_edit:
                if (dataBean == null) break;
                //关注人
                if (dataBean.getIs_follow() == 0) {
                    FollowAddReq req = new FollowAddReq();
                    req.setUsopenid(dataBean.getOpenid());
                    req.setOpenid(mOpenId);
                    mPresenter.onFollowAdd(req);
                } else {
                    onCancelFollow();
                }
                break;
            case R.id.tv_user_home_follow:
            case R.id.tv_user_home_follow_title:
                //关注的人
                if (mUsopenid.equals(mOpenId)) {
                    FriendActivity.start(this, 2,mUsopenid);
                } else {
                    OthersFriendActivity.start(this, 1,mUsopenid);
                }
                break;
            case R.id.tv_user_home_fans:     // 粉丝
            case R.id.tv_user_home_fans_title:
                if (mUsopenid.equals(mOpenId)) {
                    FriendActivity.start(this, 1,mUsopenid);
                } else {
                   OthersFriendActivity.start(this, 0,mUsopenid);
                }
                break;

        }
    }


    /**
     * Confirmation before unfollowing: the first listener only closes the dialog, the second sends
     * the follow request for the shown user and then closes it.
     */
    private void onCancelFollow() {
        final NormalDialog dialog = new NormalDialog(getContext());
        dialog.content("是否取消关注？").show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                FollowAddReq req = new FollowAddReq();
                req.setUsopenid(dataBean.getOpenid());
                req.setOpenid(mOpenId);
                mPresenter.onFollowAdd(req);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showData(PersonIndexRep rep) {
        // Stored first so the click handlers and onfollow can use the profile from here on.
        dataBean = rep.getData();
        mTvFollow.setText("" + rep.getData().getFollow_num());
        mTvFans.setText("" + rep.getData().getFans_num());
        mTbTitle.setTitle(dataBean.getNick_name());
        GlideUtils.loadCenterCrop(this, rep.getData().getHead_img(), mIvIcon);
        mTvName.setText(rep.getData().getNick_name());
        // A sex of "男" shows the male icon, any other non-null value shows the female icon, and
        // null hides the icon while keeping its space.
        if (rep.getData().getSex() != null) {
            mIvSex.setVisibility(View.VISIBLE);
            if (rep.getData().getSex().equals("男")) {
                mIvSex.setImageResource(R.mipmap.mine_male);
            } else {
                mIvSex.setImageResource(R.mipmap.mine_female);
            }
        } else {
            mIvSex.setVisibility(View.INVISIBLE);
        }

        // Joins age and school with a middle dot, for example 22 and a school name give "22·"
        // followed by that name.
        mTvBasic.setText(rep.getData().getAge() + "·" + rep.getData().getLearn_school());
        mTvSignature.setText(rep.getData().getSignature());
        mIvMarketingIcon.setVisibility(rep.getData().getIs_marketing() == 1 ? View.VISIBLE : View.GONE);

        // Labels come as one comma-separated string, so "a,b,c" becomes three tags; a null or
        // empty label leaves the tags shown before unchanged.
        if (rep.getData().getLabel() != null && !rep.getData().getLabel().isEmpty()) {
            mTag.clear();
            mTag.addAll(Arrays.asList(rep.getData().getLabel().split(",")));
            mTagAdapter.notifyDataChanged();
        }
        onfollow();
        // The follow button is hidden when the loaded profile is the viewer's own.
        if (dataBean.getOpenid().equals(mOpenId)) {
            mTvEdit.setVisibility(View.GONE);
        }


        // The banner is loaded with a default background resource passed along for when no banner
        // image is shown.
        GlideUtils.loadCenterCrop(getContext(), rep.getData().getBack_banner(), mIvBackground, R.mipmap.background);
    }

    @Override
    public void onFollowAddSuccess(FollowAddRep rep) {
        // Broadcasts the new follow state and the target user's id so other subscribers to
        // "TYPE_FOLLOW_ADD_REFRESH" can update, then applies the same state here and redraws the
        // button.
        EventBusInfo info = new EventBusInfo("TYPE_FOLLOW_ADD_REFRESH");
        info.setIs_follow(rep.getData().getIs_follow());
        info.setUopenid(dataBean.getOpenid());
        EventBus.getDefault().post(info);

        dataBean.setIs_follow(rep.getData().getIs_follow());
        onfollow();
    }

    @Override
    public void showReportSuccess(ReportIndexRep rep) {
        showToast("举报成功");
    }
}
