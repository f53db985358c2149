/*
 * Supplies one GroupCourseCardDetailsFragment per course entry to a ViewPager, and every page gets
 * the same timestamp and school week.
 */
package com.pelrelix.studyabroad.ui.talk.conversation.timetable.card;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelrelix.studyabroad.data.schoolTimetab.TableInfoRep;
import com.pelrelix.studyabroad.ui.talk.conversation.timetable.card.detail.GroupCourseCardDetailsFragment;

import java.util.List;

public class GroupCourseCardPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds the caller's list itself, so the page count follows changes to that list once
     * notifyDataSetChanged runs.
     */
    private List<TableInfoRep.DataBean> list;
    private long timestamp;
    private int schoolweek;

    public GroupCourseCardPagerAdapter(FragmentManager fm, List<TableInfoRep.DataBean> list, long startTime, int schoolweek) {
        super(fm);
        this.list = list;
        this.timestamp = startTime;
        this.schoolweek = schoolweek;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment from the entry at this position, and the pager may call this again
        // for a page it destroyed while off screen.
        return GroupCourseCardDetailsFragment.newInstance(list.get(position), timestamp, schoolweek);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // edited entries are drawn again.
        return POSITION_NONE;
    }

}
