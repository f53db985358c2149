/*
 * Supplies the pages of FriendActivity's pager, building a fresh list fragment for each position
 * from the openid and talk flag given at construction. The page count is whatever setCount last
 * stored, zero by default.
 */
package com.pelrelix.studyabroad.ui.mine.user;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelrelix.studyabroad.ui.mine.user.fans.FansListFragment;
import com.pelrelix.studyabroad.ui.mine.user.friend.FriendListFragment;
import com.pelrelix.studyabroad.utils.AppLogger;

public class FriendPagerAdapter extends FragmentStatePagerAdapter {
    private String mUsopenid;
    private boolean mIsTalk;
    private int mTabCount = 0;

    public FriendPagerAdapter(FragmentManager fm, String usopenid, boolean is_talk) {
        super(fm);
        mUsopenid = usopenid;
        mIsTalk = is_talk;
        AppLogger.d("" + mUsopenid);
    }

    /**
     * Pages 0 and 2 always use the friend list, with types 1 and 2. Page 1 depends on the talk
     * flag.
     */
    @Override
    public Fragment getItem(int position) {
        AppLogger.d("" + position);
        switch (position) {
            case 0:
                return FriendListFragment.newInstance(mUsopenid, 1);
            case 1:
                // In talk mode the fans page shows a chat icon on each row instead of follow.
                return mIsTalk ? FansListFragment.newInstance(mUsopenid, true) : FriendListFragment.newInstance(mUsopenid, 3);
            case 2:
                return FriendListFragment.newInstance(mUsopenid, 2);
        }
        return null;
    }

    @Override
    public int getCount() {
        return mTabCount;
    }

    /**
     * 用于更新菜单
     */
    public void setCount(int count) {
        mTabCount = count;
    }

    /**
     * POSITION_NONE makes every notifyDataSetChanged drop and recreate all pages, so a new count
     * from setCount is rebuilt.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
