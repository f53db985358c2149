/*
 * Supplies one CourseTableFragment per week entry of the timetable response to the pager.
 * setArrayList swaps the list and notifies, and because getItemPosition always reports
 * POSITION_NONE, every page is rebuilt after a refresh rather than reused with old data.
 */
package com.pelrelix.studyabroad.ui.timetable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelrelix.studyabroad.data.schoolTimetab.TimetableWeekRep;
import com.pelrelix.studyabroad.ui.timetable.courseTable.CourseTableFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程表-pagerAdapter
 */

public class TimeTablePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Starts empty so getCount is 0 before the first response.
     */
    private List<TimetableWeekRep.DataBean.ListsBean> arrayList = new ArrayList<>();

    public TimeTablePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return CourseTableFragment.newInstance(arrayList.get(position));
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    public void setArrayList(List<TimetableWeekRep.DataBean.ListsBean> arrayList) {
        // Stores the caller's list itself; later changes to it show up only after another notify.
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
