/*
 * Supplies the circle home ViewPager with exactly two pages, each a new CircleEasyaFragment
 * whatever its position.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.CircleEasyaFragment;

/**
 * description: 固定两页的适配器
 */
public class CircleHomePagerAdapter extends FragmentStatePagerAdapter {

    public CircleHomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return CircleEasyaFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 2;
    }
    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged destroys and rebuilds
        // all pages instead of keeping them.
        return POSITION_NONE;
    }
}
