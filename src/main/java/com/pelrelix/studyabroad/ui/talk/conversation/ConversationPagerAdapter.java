/*
 * Supplies a GroupTimetableFragment for each list entry to a ViewPager, passing each fragment its
 * entry plus the target id and season given at construction.
 */
package com.pelrelix.studyabroad.ui.talk.conversation;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelrelix.studyabroad.data.schoolTimetab.ChatTableRep;
import com.pelrelix.studyabroad.ui.talk.conversation.timetable.GroupTimetableFragment;

import java.util.List;

public class ConversationPagerAdapter extends FragmentStatePagerAdapter {
    private List<ChatTableRep.DataBean.ListsBean> lists;
    private String mEtopenid;
    private String season;

    public ConversationPagerAdapter(FragmentManager fm, List<ChatTableRep.DataBean.ListsBean> lists, String etopenid,String Season) {
        super(fm);
        this.lists = lists;
        this.mEtopenid = etopenid;
        this.season=Season;
    }

    @Override
    public Fragment getItem(int i) {
       return GroupTimetableFragment.newInstance(lists.get(i),mEtopenid,season);
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    /**
     * Only replaces the list; the caller must follow with notifyDataSetChanged for the pager to
     * see it.
     */
    public void setLists(List<ChatTableRep.DataBean.ListsBean> lists) {
        this.lists = lists;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting POSITION_NONE for every page makes each notifyDataSetChanged destroy and
        // recreate all pages, so a replaced list always shows.
        return POSITION_NONE;
    }
}
