/*
 * Supplies the fragments of a user's home pager, building both for the user id given at
 * construction.
 */
package com.pelrelix.studyabroad.ui.mine.user.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelrelix.studyabroad.ui.mine.dynamic.MineDynamicFragment;
import com.pelrelix.studyabroad.ui.mine.note.MineNoteFragment;

/**
 * Pages of a user's home: 0 the user's dynamics, 1 the user's notes. Shows no pages until
 * setCount is called.
 */
public class UserHomePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Zero until setCount is called, so the pager shows no page and asks getItem for nothing.
     */
    private int mTabCount = 0;
    private String mUsopenid;

    public UserHomePagerAdapter(FragmentManager fm, String usopenid) {
        super(fm);
        mUsopenid = usopenid;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return MineDynamicFragment.newInstance(mUsopenid);
        }
        // Every position other than 0 gets a notes fragment.
        return MineNoteFragment.newInstance(mUsopenid);
    }

    @Override
    public int getCount() {
        return mTabCount;
    }

    public void setCount(int count) {
        mTabCount = count;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so a
        // new count, for example 0 to 2, also takes effect on pages already shown.
        return POSITION_NONE;
    }
}
