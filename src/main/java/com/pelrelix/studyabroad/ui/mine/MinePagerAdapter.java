package com.pelrelix.studyabroad.ui.mine;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelrelix.studyabroad.ui.mine.course.MineCoursecFragment;
import com.pelrelix.studyabroad.ui.mine.dynamic.MineDynamicFragment;
import com.pelrelix.studyabroad.ui.mine.note.MineNoteFragment;

/**
 * Pages of the "me" tab: 0 dynamics, 1 notes, 2 courses. No user id is passed, so every page
 * falls back to the signed-in user's own openid. Shows no pages until setCount is called.
 */
public class MinePagerAdapter extends FragmentStatePagerAdapter {
    private int mTabCount = 0;

    public MinePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return MineDynamicFragment.newInstance(null);
            case 1:
                return MineNoteFragment.newInstance(null);
            default:
                return MineCoursecFragment.newInstance(null);
        }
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
        return POSITION_NONE;
    }
}
