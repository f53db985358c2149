/*
 * Supplies one PictureViewFragment per URL to the picture viewer's pager, adding the thumbnail at
 * the same index when a thumbnail list was given. It reads the lists it was constructed with, so
 * the caller's changes to them show after notifyDataSetChanged.
 */
package com.pelrelix.studyabroad.ui.pictureview;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class PictureViewPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<String>urls;
    private ArrayList<String>thumbList;

    public PictureViewPagerAdapter(FragmentManager fm, ArrayList<String> urls) {
        super(fm);
        this.urls = urls;
    }
    public PictureViewPagerAdapter(FragmentManager fm, ArrayList<String> urls,ArrayList<String>TList) {
        super(fm);
        this.urls = urls;
        this.thumbList =TList;
    }

    @Override
    public Fragment getItem(int position) {
        if (thumbList!=null){
            return PictureViewFragment.newInstance(urls.get(position),thumbList.get(position));
        }
        return PictureViewFragment.newInstance(urls.get(position));
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager recreate every page on each data change, so
        // after a deletion no page keeps the old picture at its index.
        return POSITION_NONE;
    }
}
