/*
 * Binds CircleFragment's five view fields from its inflated layout and routes clicks on the add
 * and open views to onViewClicked; unbind reverses all of this. The two clickable views are kept
 * in fields so that unbind can remove their listeners.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.google.android.material.tabs.TabLayout;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.SlidingNoViewPager;

public class CircleFragment_ViewBinding implements Unbinder {
    private CircleFragment target;

    private View view7f090511;
    private View view7f090523;

    @UiThread
    public CircleFragment_ViewBinding(final CircleFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, so each id listed here
        // must exist in the fragment's layout.
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        view = Utils.findRequiredView(source, R.id.tv_circle_add, "field 'mTvCircleAdd' and method 'onViewClicked'");
        target.mTvCircleAdd = Utils.castView(view, R.id.tv_circle_add, "field 'mTvCircleAdd'", SuperTextView.class);
        view7f090511 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Typed lookups also throw when the found view is not of the expected class.
        target.mVpCircle = Utils.findRequiredViewAsType(source, R.id.vp_circle, "field 'mVpCircle'", SlidingNoViewPager.class);
        target.mTlCircle = Utils.findRequiredViewAsType(source, R.id.tl_circle, "field 'mTlCircle'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_circle_open, "field 'mTvCircleOpen' and method 'onViewClicked'");
        target.mTvCircleOpen = Utils.castView(view, R.id.tv_circle_open, "field 'mTvCircleOpen'", TextView.class);
        view7f090523 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleFragment target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatusBar = null;
        target.mTvCircleAdd = null;
        target.mVpCircle = null;
        target.mTlCircle = null;
        target.mTvCircleOpen = null;

        // Listeners are removed from the kept views so that the click handlers no longer reference
        // the fragment.
        view7f090511.setOnClickListener(null);
        view7f090511 = null;
        view7f090523.setOnClickListener(null);
        view7f090523 = null;
    }
}
