/*
 * Supplies the two invitation pages to a ViewPager: the image fragment at position 0 and the link
 * fragment at position 1. The page count starts at 0 and changes only through setCount, so the
 * pager shows nothing until setCount is called.
 */
package com.pelrelix.studyabroad.ui.mine.invitation;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelrelix.studyabroad.ui.mine.invitation.image.InvitationImageFragment;
import com.pelrelix.studyabroad.ui.mine.invitation.link.InvitationLinkFragment;
import com.pelrelix.studyabroad.utils.AppLogger;

public class InvitationPagerAdapter extends FragmentStatePagerAdapter {
    private int mTabCount = 0;//标题的数量
    /**
     * This value is handed on unchanged to the image page whenever that page is created.
     */
    private int is_marketing;

    public InvitationPagerAdapter(FragmentManager fm, int is_marketing) {
        super(fm);
        this.is_marketing = is_marketing;
        AppLogger.d(mTabCount + "");
    }

    @Override
    public Fragment getItem(int position) {
        AppLogger.d(position + "");
        switch (position) {
            case 0:
                // A new fragment is built on every call. FragmentStatePagerAdapter restores any
                // saved state for that position.
                return InvitationImageFragment.newInstance(is_marketing);
            case 1:
                return InvitationLinkFragment.newInstance();
            default:
                return null;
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
        // Returning POSITION_NONE makes every page count as removed on notifyDataSetChanged. The
        // pager then rebuilds its fragments, for example after setCount changes.
        return POSITION_NONE;
    }
}
