/*
 * Shows the school course timetable as a swipeable pager with one page per week, and keeps a
 * header with the week title, a season label and a "return to current week" link in step with the
 * visible page. The presenter is attached before the first request because it skips work when no
 * view is attached. Data is fetched on create, on retry from the empty layout, and when an event
 * bus notice reports a table change. The isEventBus flag lets those later refreshes keep the page
 * the user is on, while the first load jumps to the stored current week.
 */
package com.pelrelix.studyabroad.ui.timetable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseActivity;
import com.pelrelix.studyabroad.data.EventBus.EventBusInfo;
import com.pelrelix.studyabroad.data.schoolTimetab.TimetableWeekRep;
import com.pelrelix.studyabroad.data.schoolTimetab.TimetableWeekReq;
import com.pelrelix.studyabroad.ui.home.easy.addeasy.AddEasyActivity;
import com.pelrelix.studyabroad.ui.home.note.NoteActivity;
import com.pelrelix.studyabroad.ui.mine.invitation.InvitationActivity;
import com.pelrelix.studyabroad.ui.timetable.courseTable.addTable.AddTableActivity;
import com.pelrelix.studyabroad.utils.NumberToChineseUtil;
import com.pelrelix.studyabroad.utils.ScreenUtils;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.dialog.WeekAmendDialog;
import com.pelrelix.studyabroad.view.popupWindow.CoursePopupWindow;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 校园-课程表
 */

public class TimeTableActivity extends BaseActivity implements TimeTableView {

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.iv_curriculum_back)
    ImageView mIvBack;
    @BindView(R.id.iv_curriculum_more)
    ImageView mIvMore;
    @BindView(R.id.iv_curriculum_edit)
    ImageView mIvEdit;
    @BindView(R.id.tv_curriculum_month)
    TextView mTvMonth;
    @BindView(R.id.tv_curriculum_season)
    TextView mTvSeason;
    @BindView(R.id.vp_curriculum)
    ViewPager mVpCurriculum;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.tv_curriculum_return)
    TextView mTvReturn;
    /**
     * Page list starts empty and is filled by showTimetableWeek; the week dialog reads its page
     * count.
     */
    private TimeTablePagerAdapter mAdapter;
    /**
     * Read once in init and sent with every timetable request.
     */
    private String mOpenId;
    private TimeTablePresenter mPresenter;
    /**
     * Once an event has set this true, later responses no longer move the pager back to the
     * current week; no shown code sets it back to false.
     */
    private boolean isEventBus = false;//刷新数据

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, TimeTableActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setKeyBoard(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curriculum);
        // Binding must come before init, which dereferences the bound views; the returned unbinder
        // is handed to the base class.
        setUnBinder(ButterKnife.bind(this));
        mPresenter = new TimeTablePresenter();
        // Attach before getData, since TimeTablePresenter.onTimetableWeek returns at once when no
        // view is attached.
        mPresenter.attachView(this);
        initStatusBar();
        init();
        getData();
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy so events stop reaching this instance once it is
        // gone.
        EventBus.getDefault().register(this);
        //Preference
        mOpenId = mAppPreferencesHelper.getOpenId();
        //adapter
        mAdapter = new TimeTablePagerAdapter(getSupportFragmentManager());
        mVpCurriculum.setAdapter(mAdapter);
        // Keeps up to three week pages on each side of the visible one alive, so nearby weeks are
        // not rebuilt on each swipe.
        mVpCurriculum.setOffscreenPageLimit(3);
        mVpCurriculum.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions are zero-based and weeks one-based, so position 0 is titled with
                // week 1.
                mTvMonth.setText("第" + NumberToChineseUtil.intToChinese(position + 1) + "周");
                // With a stored current week of 5, only position 4 shows the season label; every
                // other page hides it and offers the return link.
                if (position + 1 == mAppPreferencesHelper.getCurrentWeek()) {
                    mTvSeason.setVisibility(View.VISIBLE);
                    mTvReturn.setVisibility(View.GONE);
                } else {
                    mTvSeason.setVisibility(View.GONE);
                    mTvReturn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Retry reruns the same request, with the same openId and the current year.
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });

        // Title set from the stored current week before any data arrives, so the header is filled
        // during loading.
        mTvMonth.setText("第" + NumberToChineseUtil.intToChinese(mAppPreferencesHelper.getCurrentWeek()) + "周");
    }

    /**
     * Builds the weekly timetable request from the stored openId and the device clock's year; the
     * result comes back through showTimetableWeek or as a status on mEmptyLayout.
     */
    private void getData() {
        TimetableWeekReq req = new TimetableWeekReq();
        req.setOpenid(mOpenId);
        Calendar c = Calendar.getInstance();
        req.setYear(c.get(Calendar.YEAR));
        mPresenter.onTimetableWeek(req, mEmptyLayout);
    }

    @Override
    protected void initStatusBar() {
        // Sizes the status bar spacer to the system status bar height so content starts below it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(this));
        mViewStatusBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching makes responses that arrive later be dropped by the presenter's isViewAttached
        // checks.
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_curriculum_back, R.id.iv_curriculum_edit, R.id.iv_curriculum_more, R.id.tv_curriculum_month, R.id
            .tv_curriculum_season, R.id.tv_curriculum_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_curriculum_back:
                finish();
                break;
            case R.id.iv_curriculum_edit:
                break;
            case R.id.iv_curriculum_more:
                AddTableActivity.start(this);
                break;
            case R.id.tv_curriculum_month:
                // The dialog is given the number of week pages and the stored current week; the
                // value it reports is passed to the pager unchanged.
                WeekAmendDialog dialog = new WeekAmendDialog(this, mAdapter.getCount(), mAppPreferencesHelper
                        .getCurrentWeek());
                dialog.show();
                dialog.setOnClickListener(new WeekAmendDialog.OnClickListener() {
                    @Override
                    public void onClick(int currentWeek) {
                        mVpCurriculum.setCurrentItem(currentWeek);
                    }
                });
                break;
            case R.id.tv_curriculum_return:
                // Converts the one-based current week to a page index: week 5 selects position 4.
                mVpCurriculum.setCurrentItem(mAppPreferencesHelper.getCurrentWeek() - 1);
                break;
            case R.id.tv_curriculum_season:
                break;
            default:
        }
    }

    /**
     * All three change notices trigger the same refresh; isEventBus is set before the request so
     * the response keeps the current page. Delivered on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusInfo info) {
        if (info.getType().equals("TYPE_TABLE_ADD_COMPLETE")) {
            isEventBus = true;
            getData();
        } else if (info.getType().equals("TYPE_TABLE_DEL_COMPLETE")) {
            isEventBus = true;
            getData();
        } else if (info.getType().equals("TYPE_CONFIG_CURRICULUM_COMPLETE")) {
            isEventBus = true;
            getData();
        }
    }

    /**
     * Shows a three-entry popup; the label and icon arrays are matched by index, and clicks are
     * routed by row id to course, note or invitation screens.
     */
    private void showPopupWindow(View view) {
        String[] data = {"添加课程", "添加笔记", "邀请课友"};
        int[] resId = {R.mipmap.ic_add_course, R.mipmap.ic_add_notes, R.mipmap.ic_add_invitation};
        CoursePopupWindow popupWindow = CoursePopupWindow.showPopupWindow(getContext(), view, data, resId);
        popupWindow.setOnCoursePopupClickListener(new CoursePopupWindow.OnCoursePopupClickListener() {
            @Override
            public void onCoursePopupClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_pop_window_course1:
                        AddEasyActivity.start(TimeTableActivity.this);
                        break;
                    case R.id.ll_pop_window_course2:
                        NoteActivity.start(getContext());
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

    /**
     * Fills the season label, shows the no-data state when the count of entries is zero, and
     * replaces the week pages when a list is present. With no data block nothing is changed except
     * the header visibility below.
     */
    @Override
    public void showTimetableWeek(TimetableWeekRep rep) {
        //上边季节
        if (rep.getData() != null) {
            mTvSeason.setText(rep.getData().getYear() + " " + rep.getData().getSeason());

            if (rep.getData().getEasya_num() == 0) {
                mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
            } else {
                mEmptyLayout.hide();
            }
        }
        if (rep.getData() != null && rep.getData().getLists() != null) {
            mAdapter.setArrayList(rep.getData().getLists());
            // Only the first load jumps; passing false switches page without a scroll animation.
            if (!isEventBus) {
                mVpCurriculum.setCurrentItem(mAppPreferencesHelper.getCurrentWeek() - 1, false);
            }
        }

        // Recomputed here because the pager calls onPageSelected only when the page index changes,
        // which does not happen when a refresh keeps the same page.
        if (mVpCurriculum.getCurrentItem() + 1 == mAppPreferencesHelper.getCurrentWeek()) {
            mTvSeason.setVisibility(View.VISIBLE);
            mTvReturn.setVisibility(View.GONE);
        } else {
            mTvSeason.setVisibility(View.GONE);
            mTvReturn.setVisibility(View.VISIBLE);
        }
    }
}
