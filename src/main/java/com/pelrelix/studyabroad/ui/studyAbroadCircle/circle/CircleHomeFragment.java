/*
 * Shows the study-abroad circle home screen: a status-bar spacer, a two-page pager, the current
 * school's name and logo, and buttons for the school page, the timetable and a pop-up menu.
 * initAllMembersView binds the views, sizes the spacer, registers with EventBus, attaches an empty
 * presenter and fills the school header from stored preferences. A school-refresh event later
 * rewrites the header and writes the same values back to preferences, so the next start shows the
 * same school. onDestroy detaches the presenter and unregisters from EventBus, undoing that setup.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseFragment;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.ui.home.easy.addeasy.AddEasyActivity;
import com.pelrelix.studyabroad.ui.home.note.add.NoteAddActivity;
import com.pelrelix.studyabroad.ui.home.school.HomeSchoolActivity;
import com.pelrelix.studyabroad.ui.mine.invitation.InvitationActivity;
import com.pelrelix.studyabroad.ui.mine.setting.configCurriculum.ConfigCurriculumActivity;
import com.pelrelix.studyabroad.ui.timetable.TimeTableActivity;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.popupWindow.CoursePopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 留学圈模块
 */
public class CircleHomeFragment extends BaseFragment implements CircleHomeView {
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.vp_circle)
    ViewPager mVpCircle;
    @BindView(R.id.iv_circle_school_logo)
    RoundImageView mIvSchoolLogo;
    @BindView(R.id.tv_circle_school_name)
    TextView mTvSchoolName;
    @BindView(R.id.ll_circle_school)
    LinearLayout mLlSchool;
    @BindView(R.id.iv_circle_curriculum)
    ImageView mIvCurriculum;
    @BindView(R.id.iv_circle_more)
    ImageView mIvMore;

    private CircleHomePagerAdapter mPagerAdapter;
    private CircleHomePresenter mPresenter;
    private String mOpenId;

    /**
     * The fragment gets an empty argument Bundle, so it carries no arguments.
     */
    public static CircleHomeFragment newInstance() {
        Bundle bundle = new Bundle();
        CircleHomeFragment fragment = new CircleHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // Binding must come first, because initStatusBar and the school header write to fields
        // that are null until ButterKnife assigns them. The returned unbinder is handed to the
        // base class.
        setUnBinder(ButterKnife.bind(this, view));
        initStatusBar();
        // Paired with the unregister in onDestroy; receiveEventBus only gets events between the
        // two calls.
        EventBus.getDefault().register(this);

        mPresenter = new CircleHomePresenter();
        mPresenter.attachView(this);

        mOpenId = mAppPreferencesHelper.getOpenId();
        initViewPager();

        mTvSchoolName.setText(mAppPreferencesHelper.getSchoolName());
        // A null or empty logo hides the image with GONE, so it takes no space. Any other value is
        // loaded into it center-cropped with Glide.
        if (mAppPreferencesHelper.getSchoolLogo() != null && !mAppPreferencesHelper.getSchoolLogo().isEmpty()) {
            mIvSchoolLogo.setVisibility(View.VISIBLE);
            GlideUtils.loadCenterCrop(getContext(), mAppPreferencesHelper.getSchoolLogo(), mIvSchoolLogo);
        } else {
            mIvSchoolLogo.setVisibility(View.GONE);
        }
    }

    protected void initStatusBar() {
        // The spacer takes the full width and exactly the status bar height from ScreenUtils,
        // which pushes the views after it below the system status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getActivity()));
        mViewStatusBar.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * description 初始化ViewPager
     */
    private void initViewPager() {
        // Pages are nested in this fragment, so they use the child fragment manager. A limit of 2
        // keeps up to two pages on each side alive, so with two pages neither is torn down on
        // swipe.
        mPagerAdapter = new CircleHomePagerAdapter(getChildFragmentManager());
        mVpCircle.setAdapter(mPagerAdapter);
        mVpCircle.setOffscreenPageLimit(2);

        mVpCircle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * description: 更新tab字体样式(选中or未选中)
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean selected) {
        // A selected tab gets 19sp black text and an unselected one 16sp light gray. The tab must
        // have a custom view that contains tv_circle_easya_title, since both branches read it
        // without a null check.
        if (selected) {
            TextView selected_text = tab.getCustomView().findViewById(R.id.tv_circle_easya_title);
            selected_text.setTextSize(19);
            selected_text.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            TextView selected_text = tab.getCustomView().findViewById(R.id.tv_circle_easya_title);
            selected_text.setTextSize(16);
            selected_text.setTextColor(mContext.getResources().getColor(R.color.light_gray));
        }
    }

    @OnClick({R.id.ll_circle_school, R.id.iv_circle_curriculum, R.id.iv_circle_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_circle_school:
                HomeSchoolActivity.start(getContext());
                break;
            case R.id.iv_circle_curriculum:
                // A stored total week count of 0 opens ConfigCurriculumActivity; any other value,
                // for example 16, opens TimeTableActivity directly.
                if (mAppPreferencesHelper.getTotalWeek() == 0) {
                    ConfigCurriculumActivity.start(getActivity());
                } else {
                    TimeTableActivity.start(getActivity());
                }
                break;
            case R.id.iv_circle_more:
                showPopupWindow(view);
                break;
            default:
                break;
        }
    }

    private void showPopupWindow(View view) {
        // Labels and icons are matched by position, so both arrays must keep the same length and
        // order. Reordering one alone pairs a label with the wrong icon.
        final String[] courseNames = {"添加课程", "添加笔记", "邀请课友"};
        final int[] imgIds = {R.mipmap.ic_add_course, R.mipmap.ic_add_notes, R.mipmap.ic_add_invitation};
        CoursePopupWindow coursePopupWindow = CoursePopupWindow.showPopupWindow(getContext(), view, courseNames, imgIds);
        coursePopupWindow.setOnCoursePopupClickListener(new CoursePopupWindow.OnCoursePopupClickListener() {
            @Override
            public void onCoursePopupClick(View view) {
                // The clicked row is told apart by view id, so these three ids pick the screen to
                // open and any other id is ignored.
                switch (view.getId()) {
                    case R.id.ll_pop_window_course1:
                        AddEasyActivity.start(getContext());
                        break;
                    case R.id.ll_pop_window_course2:
                        NoteAddActivity.start(getContext());
                        break;
                    case R.id.ll_pop_window_course3:
                        InvitationActivity.start(getContext());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_circle_home;
    }

    /**
     * Runs on the main thread because it changes views. Only events whose type equals
     * TYPE_HOME_SCHOOL_REFRESH are handled; all other types fall through untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo eventBusInfo) {
        if (eventBusInfo.getType().equals("TYPE_HOME_SCHOOL_REFRESH")) {
            mTvSchoolName.setText(eventBusInfo.getSchool_name());
            if (eventBusInfo.getLogo() != null && !eventBusInfo.getLogo().isEmpty()) {
                mIvSchoolLogo.setVisibility(View.VISIBLE);
                GlideUtils.loadCenterCrop(getContext(), eventBusInfo.getLogo(), mIvSchoolLogo);
            } else {
                mIvSchoolLogo.setVisibility(View.GONE);
            }
            // The logo is stored even when null or empty, so the next initAllMembersView hides the
            // image too. The school id comes from the event's sopenid field.
            mAppPreferencesHelper.setSchoolLogo(eventBusInfo.getLogo());
            mAppPreferencesHelper.setSchoolName(eventBusInfo.getSchool_name());
            mAppPreferencesHelper.setSchoolId(eventBusInfo.getSopenid());
        }
    }
}
