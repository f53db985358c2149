/*
 * Supplies the feed pager's fragments. Position 0 builds a discover-type list and position 1 a
 * follow-type list from the same fragment class, and the page count is set from outside.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelrelix.studyabroad.data.dynamic.SquareListReq;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.DiscoverFragment;
import com.pelrelix.studyabroad.utils.AppLogger;

/**
 * Class  CirclePagerAdapter
 * <p>
 * Description 动态页面切换适配器
 */

public class CirclePagerAdapter extends FragmentStatePagerAdapter {


    /**
     * Starts at 0, so the pager shows no pages until setCount is called. The count must not exceed
     * 2, since only positions 0 and 1 yield a fragment.
     */
    private  int  mTabCount = 0;

    public CirclePagerAdapter(FragmentManager fm) {
        super(fm);
        AppLogger.d(mTabCount+"");
    }

    @Override
    public Fragment getItem(int position) {
        AppLogger.d(position+"");
        Fragment fragment = null;
        switch (position) {
            case 0: //发现
                fragment = DiscoverFragment.newInstance(SquareListReq.TYPE_DISCOVER);
                break;
            case 1: //关注
                fragment = DiscoverFragment.newInstance(SquareListReq.TYPE_FOLLOW);
                break;
            default:
                break;


        }
        return fragment;
    }


    @Override
    public int getCount() {
        return mTabCount;
    }

    public void setCount(int count){
        this.mTabCount = count;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged recreate every page instead of keeping the
        // existing fragments.
        return POSITION_NONE;
    }
}
