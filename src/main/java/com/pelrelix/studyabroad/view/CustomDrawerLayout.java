/*
 * Wraps the drawer's touch handling so that an IllegalArgumentException raised inside it ends the
 * event as unhandled instead of escaping the view. The constructors chain down to the
 * three-argument form, which also reads the scaled touch slop from the view configuration.
 */
package com.pelrelix.studyabroad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * DrawerLayout that swallows the IllegalArgumentException thrown while handling touch events.
 */
public class CustomDrawerLayout extends DrawerLayout {
    private int mTouchSlop;
    private float mLastMotionX;
    private float mLastMotionY;

    public CustomDrawerLayout(Context context) {
        this(context, null);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException ex) {

            // Returning false reports this event as not consumed, so the failed gesture is dropped
            // rather than letting the exception propagate.
            return false;
        }
    }

}
