package com.pelrelix.studyabroad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose finger swiping can be switched off (setScanScroll(false)); pages then change
 * only through setCurrentItem, e.g. from tabs.
 */
public class SlidingNoViewPager extends ViewPager {

    private boolean mScanScroll = true;

    public SlidingNoViewPager(Context context) {
        super(context);
    }

    public SlidingNoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        mScanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mScanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScanScroll && super.onTouchEvent(ev);
    }
}
