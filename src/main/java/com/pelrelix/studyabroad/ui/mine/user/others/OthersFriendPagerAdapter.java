/*
 * Supplies the pager's fragments: the fans page (or a talk-mode fans list) at 0 and the follow
 * list at 1, both for one open id. The page count comes from setCount, not from the cases.
 */
package com.pelrelix.studyabroad.ui.mine.user.others;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelrelix.studyabroad.ui.mine.user.fans.FansListFragment;
import com.pelrelix.studyabroad.ui.mine.user.friend.FriendListFragment;
import com.pelrelix.studyabroad.utils.AppLogger;

public class OthersFriendPagerAdapter extends FragmentStatePagerAdapter {

  /**
   * Starts at 0, so the pager shows no pages until setCount is called.
   */
  private int mTabCount = 0;
  private String mUsopenid;
  private boolean mIsTalk;

  public OthersFriendPagerAdapter(FragmentManager fm , String usopenid, boolean istalk) {
    super(fm);
    this.mUsopenid = usopenid;
    this.mIsTalk = istalk;
    AppLogger.d(mUsopenid + "");
  }

  @Override
  public Fragment getItem(int position) {
    AppLogger.d(position + "");
    switch (position) {
      case 0:
        // Page 0 is the fans list with type 3, page 1 the follow list with type 2. In talk mode
        // the fans rows show a chat icon instead of follow.
        return mIsTalk ? FansListFragment.newInstance(mUsopenid, true) : FriendListFragment.newInstance(mUsopenid,3);
      case 1:
        return FriendListFragment.newInstance(mUsopenid,2);
    }
    // Positions past 1 return null; the activity's count of 2 keeps them unreached.
    return null;
  }


  @Override
  public int getCount() {
    return mTabCount;
  }

  public void setCount(int count) {
    this.mTabCount = count;
  }

  /**
   * POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged instead of reusing
   * them.
   */
  @Override
  public int getItemPosition(@NonNull Object object) {
    return POSITION_NONE;
  }
}
