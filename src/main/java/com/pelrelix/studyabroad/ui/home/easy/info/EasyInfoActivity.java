/*
 * Shows a course's details, with one ViewPager page per professor in its teach list. It is opened
 * either with a course id (eaopenid) or, in group mode, with a teach id (etopenid); getEasyInfo
 * sends whichever one applies, plus the user's openid. The request is sent again whenever an
 * evaluation refresh event arrives on the greenrobot EventBus. showData stores the course bean
 * that sharing and the page counter depend on, so sharing waits until it is loaded. A successful
 * add-group response opens a Rong group chat and posts a group refresh event.
 */
package com.pelrelix.studyabroad.ui.home.easy.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.index.easya.EasyaInfoRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaInfoReq;
import com.pelrelix.studyabroad.data.index.easya.EaysaAddGroupRep;
import com.pelrelix.studyabroad.data.share.ShareInfo;
import com.pelrelix.studyabroad.ui.home.easy.addeasy.AddEasyActivity;
import com.pelrelix.studyabroad.ui.mine.setting.configCurriculum.ConfigCurriculumActivity;
import com.pelrelix.studyabroad.ui.timetable.TimeTableActivity;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.utils.constants.AppConstants;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.dialog.ShareDialog;

import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EasyInfoActivity extends BaseActivity implements EasyInfoView {

    @BindView(R.id.vp_easyinfo)
    ViewPager    mVpEasyinfo;
    @BindView(R.id.view_status_bar)
    View         mViewStatusBar;
    @BindView(R.id.iv_share)
    ImageView    mIvShare;
    @BindView(R.id.tv_title)
    TextView     mTvTitle;
    @BindView(R.id.emptyLayout)
    EmptyLayout  mEmptyLayout;
    @BindView(R.id.iv_back)
    ImageView    mIvBack;
    @BindView(R.id.iv_curriculum)
    ImageView    mIvCurriculum;
    @BindView(R.id.tv_easy_info_professor_add)
    TextView     mTvAdd;
    @BindView(R.id.tv_easy_info_professor_num)
    TextView     mTvProfessorNum;
    // 加团
    private boolean mIsGroup;
    // 用户id
    private String               mOpenId;
    // 课程id
    private String               mEaopenid;
    /**
     * Null until the first showData. The share click checks it before calling onShowShare.
     */
    EasyaInfoRep.DataBean        dataBean;
    /**
     * Sent instead of mEaopenid when mIsGroup is true.
     */
    private String               mEtOpenid;
    // 分享
    private ShareDialog          shareDialog;
    // viewpager适配器
    private EasyInfoPagerAdapter mPagerAdapter;
    // presenter
    private EasyInfoPresenter    mPresenter;

    /**
     * Course mode: with no isgroup extra, init reads false and getEasyInfo sends eaopenid.
     */
    public static void start(Context context, String eaopenid) {
        Intent intent = new Intent(context, EasyInfoActivity.class);
        intent.putExtra("eaopenid", eaopenid);
        context.startActivity(intent);
    }

    /**
     * Group mode when mIsGroup is true: getEasyInfo sends etopenid instead of eaopenid.
     */
    public static void start(Context context, String etopenid, boolean mIsGroup) {
        Intent intent = new Intent(context, EasyInfoActivity.class);
        intent.putExtra("etopenid", etopenid);
        intent.putExtra("isgroup", mIsGroup);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_info);
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new EasyInfoPresenter();
        mPresenter.attachView(this);
        initStatusBar();
        // init must run before getEasyInfo because it reads the ids from the intent. initViewPager
        // must also come first so the adapter exists when showData fills it.
        init();
        initViewPager();
        getEasyInfo();

    }

    @Override
    protected void init() {
        mOpenId = mAppPreferencesHelper.getOpenId();
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mEaopenid = getIntent().getStringExtra("eaopenid");
        mEtOpenid = getIntent().getStringExtra("etopenid");
        mIsGroup = getIntent().getBooleanExtra("isgroup", false);
    }


    @Override
    protected void initStatusBar() {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(param);
    }

    private void initViewPager() {
        mPagerAdapter = new EasyInfoPagerAdapter(getSupportFragmentManager());
        mVpEasyinfo.setAdapter(mPagerAdapter);
        mVpEasyinfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The label is one-based. For example, the third of four professors shows
                // 课程教授(3/4).
                mTvProfessorNum.setText("课程教授(" + (i + 1) + "/" + mPagerAdapter.getCount() + ")");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    // 收到评价刷新事件后重新获取详情
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo info) {
        // Any other event type is ignored.
        if (info.getType().equals("TYPE_EASY_EVALUATION_REFRESH")) {
            getEasyInfo();
        }

    }



    private void getEasyInfo() {
        EasyaInfoReq req = new EasyaInfoReq();
        // Only one id is set on the request, chosen by the mode given at start.
        if (mIsGroup) {
            req.setEtopenid(mEtOpenid);
        } else {
            req.setEaopenid(mEaopenid);
        }
        req.setOpenid(mOpenId);
        mPresenter.getEasyInfo(req, mEmptyLayout);
    }

    private void onShowShare() {
        ShareInfo info = new ShareInfo();
        // The share link is the course-detail prefix followed by the course's eaopenid.
        info.setUrl(AppConstants.SHARE_COURSE_DETAIL + dataBean.getEaopenid());
        info.setTitle(dataBean.getName());
        // Pairs the course name with the professor on the current page, added only when
        // teach_list has an entry at the pager's current index.
        String description = dataBean.getName();
        // For example, with two professors on page 1 the second professor's name is appended. With
        // an empty teach list, the description is the course name alone.
        if (mVpEasyinfo.getCurrentItem() < dataBean.getTeach_list().size()) {
            description += "\n" + dataBean.getTeach_list().get(mVpEasyinfo.getCurrentItem()).getName();
        }
        info.setDescription(description);
        info.setStatisticsType("easya_share");
        info.setResId(R.mipmap.course_bg);
        // A new dialog is built on each share and kept in the field so onActivityResult can pass
        // results to it.
        shareDialog = new ShareDialog(this, info);
        shareDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showData(EasyaInfoRep rep) {
        dataBean = rep.getData();
        mTvTitle.setText(dataBean.getName());
        // An offscreen limit equal to the professor count keeps every page alive, so swiping back
        // does not rebuild them.
        mVpEasyinfo.setOffscreenPageLimit(rep.getData().getTeach_list().size());
        mPagerAdapter.setDataBean(rep.getData());
        mPagerAdapter.setTeach_list(rep.getData().getTeach_list());
        // The label is reset to the first page, and the count is read after the new teach list was
        // given to the adapter.
        mTvProfessorNum.setText("课程教授(1/" + mPagerAdapter.getCount() + ")");
    }

    @Override
    public void onSuccess(EaysaAddGroupRep rep, EasyaInfoRep.DataBean.TeachListBean bean) {
        // When the response reports failure, its message is shown as a toast.
        if (rep.isSuccess()) {
            RongIM.getInstance().startGroupChat(this, rep.getData().getGopenid(), rep.getData().getName());
            EventBusInfo info = new EventBusInfo("TYPE_GROUP_ADD_REFRESH");
            info.setGopenid(rep.getData().getGopenid());
            info.setName(rep.getData().getName());
            info.setGroupType(1);
            // Posted on Rong's own event bus, a different bus from the greenrobot one this
            // activity registers with, so receiveEventBus here does not see it.
            io.rong.eventbus.EventBus.getDefault().post(info);
        } else {
            showToast(rep.getMsg());
        }

    }

    @OnClick(R.id.tv_easy_info_professor_add)
    public void onViewClicked() {
        // Opens AddEasyActivity as a plain start, with no result expected back here.
        AddEasyActivity.start(getContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only after a share dialog has been created.
        if (shareDialog != null) {
            shareDialog.onSetResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_curriculum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_curriculum:
                // When getTotalWeek returns 0, the configuration screen opens instead of the
                // timetable.
                if (mAppPreferencesHelper.getTotalWeek() == 0) {
                    ConfigCurriculumActivity.start(this);
                } else {
                    TimeTableActivity.start(this);
                }

                break;
            case R.id.iv_share:
                // Share taps are ignored until the course details have loaded.
                if (dataBean != null) {
                    onShowShare();
                }
                break;
            default:
                break;
        }
    }
}
