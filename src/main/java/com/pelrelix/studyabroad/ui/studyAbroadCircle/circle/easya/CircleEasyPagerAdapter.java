/*
 * Supplies the three pages of the easy-circle ViewPager: the Easy-A home list, the professor list
 * and the notes list. Page order must match the tab titles built in CircleEasyaFragment, because a
 * tab and its page share the same index.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.home.CircleEasyHomeFragment;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.note.CircleEasyaNoteFragment;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.professor.CircleEasyProfessorFragment;

/**
 * 圈子 easy页面 adapter
 */
public class CircleEasyPagerAdapter extends FragmentStatePagerAdapter {

    public CircleEasyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment; the state adapter asks for one only when it has no
        // existing page to show or restore for that position.
        switch (position) {
            case 0:
                return CircleEasyHomeFragment.newInstance();
            case 1:
                return CircleEasyProfessorFragment.newInstance();
            case 2:
                return CircleEasyaNoteFragment.newInstance("1");
            // Reached only for positions of 3 or more, which the pager does not request while
            // getCount returns 3.
            default: {
                return CircleEasyaNoteFragment.newInstance("1");
            }
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every page as gone whenever notifyDataSetChanged
        // runs, so all pages are rebuilt.
        return POSITION_NONE;
    }
}
