/*
 * Builds one week of the course timetable from the ListsBean passed in the arguments. It makes a
 * seven-cell header of dates, a vertical column of hour labels and one CourseView per course,
 * added to the day column that matches the course's week_day. initAllMembersView needs its order:
 * it reads the argument and the current week before getWeekDay uses them, and it fills the week
 * adapter before initCourse reads timestamps back from it. The presenter is attached when the
 * views are set up and detached in onDestroy.
 */
package com.pelrelix.studyabroad.ui.timetable.courseTable;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BaseFragment;
import com.pelrelix.studyabroad.data.WeekDayInfo;
import com.pelrelix.studyabroad.data.schoolTimetab.TimetableWeekRep;
import com.pelrelix.studyabroad.view.CourseView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CourseTableFragment extends BaseFragment implements CourseTableView {

    @BindView(R.id.rv_week)
    RecyclerView mRvWeek;
    @BindView(R.id.rv_date)
    RecyclerView mRvDate;
    @BindViews({
            R.id.ll_week_day_0,
            R.id.ll_week_day_1,
            R.id.ll_week_day_2,
            R.id.ll_week_day_3,
            R.id.ll_week_day_4,
            R.id.ll_week_day_5,
            R.id.ll_week_day_6
    })
    List<RelativeLayout> mWeekViews;

    private CourseTablePresenter mPresenter;
    private CourseTableWeekAdapter mWeekAdapter;
    private CourseTableDateAdapter mDateAdapter;
    //起始小时
    private int mStartHours = 6;
    private TimetableWeekRep.DataBean.ListsBean mDataBean;
    /**
     * School week that the app preferences mark as current; getWeekDay compares it with
     * mDataBean's school week to shift the dates shown.
     */
    private int mCurrentWeek;

    public static CourseTableFragment newInstance(TimetableWeekRep.DataBean.ListsBean dataBean) {

        CourseTableFragment fragment = new CourseTableFragment();
        Bundle bundle = new Bundle();
        // The key must match the getSerializable read in initAllMembersView.
        bundle.putSerializable("dataBean", dataBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_course_table;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        setUnBinder(ButterKnife.bind(this, view));
        mPresenter = new CourseTablePresenter();
        mPresenter.attachView(this);
        mDataBean = (TimetableWeekRep.DataBean.ListsBean) getArguments().getSerializable("dataBean");
        mCurrentWeek = mAppPreferencesHelper.getCurrentWeek();
        initRecyclerView();
        initDateRecyclerView();
        initCourse();
    }

    private void initRecyclerView() {
        // Seven columns, one per day, so header position equals the day index used in initCourse.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 7);
        mRvWeek.setLayoutManager(mLayoutManager);
        mWeekAdapter = new CourseTableWeekAdapter();
        mRvWeek.setAdapter(mWeekAdapter);
        mWeekAdapter.setNewData(getWeekDay());
    }

    private void initDateRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvDate.setLayoutManager(mLayoutManager);
        mDateAdapter = new CourseTableDateAdapter();
        mRvDate.setAdapter(mDateAdapter);
        List<String> dateList = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            // Hours below 10 are zero-padded: 6 becomes "06:00", while 10 stays "10:00".
            if (mStartHours + i < 10) {
                dateList.add("0" + (mStartHours + i) + ":00");
            } else {
                dateList.add((mStartHours + i) + ":00");
            }
        }
        mDateAdapter.setNewData(dateList);
    }


    /**
     * 获取7天数据
     */
    private List<WeekDayInfo> getWeekDay() {
        Calendar cal = Calendar.getInstance();
        // The columns run Sunday to Saturday whatever the locale's first day of the week.
        cal.setFirstDayOfWeek(Calendar.SUNDAY);
        int firstDayOfWeek = cal.getFirstDayOfWeek();
        List<WeekDayInfo> weekDayInfos = new ArrayList<>();
        // Moves by whole weeks from today. Showing school week 5 while week 3 is current adds 14
        // days, and an earlier week gives a negative shift.
        cal.add(Calendar.DATE, (mDataBean.getSchool_week() - mCurrentWeek) * 7);
        for (int i = 0; i < 7; i++) {
            // Setting DAY_OF_WEEK stays inside the shifted week and walks it from Sunday.
            cal.set(Calendar.DAY_OF_WEEK, firstDayOfWeek + i);
            WeekDayInfo info = new WeekDayInfo();
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so week becomes 0 to 6 with Sunday
            // as 0, which matches the adapter position.
            info.setWeek(cal.get(Calendar.DAY_OF_WEEK) - 1);
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
            info.setDay(sdf.format(cal.getTime()));
            // The timestamp keeps the current time of day. The week adapter uses it to spot today,
            // and initCourse copies it onto each course.
            info.setTimeStamp(cal.getTimeInMillis());
            weekDayInfos.add(info);
        }
        return weekDayInfos;
    }

    private void initCourse() {
        // Each course's week_day indexes both the header items and mWeekViews, so it has to lie in
        // 0 to 6.
        for (TimetableWeekRep.DataBean.ListsBean.ListWeekBean weekBean : mDataBean.getList()) {
            CourseView courseView = new CourseView(getContext());
            // The course gets its day's timestamp and school week before setmWeekBean, so the card
            // carries its own date.
            weekBean.setTimeStamp(mWeekAdapter.getItem(weekBean.getWeek_day()).getTimeStamp());
            weekBean.setSchool_week(mDataBean.getSchool_week());
            courseView.setmWeekBean(getChildFragmentManager(), weekBean);
            mWeekViews.get(weekBean.getWeek_day()).addView(courseView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's link to this fragment, which was set in initAllMembersView.
        mPresenter.detachView();
    }
}
