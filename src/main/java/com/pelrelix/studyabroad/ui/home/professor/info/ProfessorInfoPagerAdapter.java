/*
 * Supplies the ViewPager of ProfessorInfoActivity with one ProfessorInfoCourseFragment per course
 * bean. setCourseList swaps the whole list and notifies the pager, which then asks getItemPosition
 * and rebuilds each page.
 */
package com.pelrelix.studyabroad.ui.home.professor.info;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelrelix.studyabroad.data.index.teach.TeachInfoRep;
import com.pelrelix.studyabroad.ui.home.professor.info.course.ProfessorInfoCourseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per course the professor teaches.
 */
public class ProfessorInfoPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Never null: it starts empty and setCourseList replaces a null list with an empty one, so
     * getCount returns 0 rather than failing.
     */
    private List<TeachInfoRep.DataBean.CourseListBean> mCourseList = new ArrayList<>();

    public ProfessorInfoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setCourseList(List<TeachInfoRep.DataBean.CourseListBean> courseList) {
        mCourseList = courseList == null ? new ArrayList<TeachInfoRep.DataBean.CourseListBean>() : courseList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made on each call, with the bean passed through newInstance.
        return ProfessorInfoCourseFragment.newInstance(mCourseList.get(position));
    }

    @Override
    public int getCount() {
        return mCourseList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Rebuilds every page after a reload, so no page keeps an old course.
        return POSITION_NONE;
    }
}
