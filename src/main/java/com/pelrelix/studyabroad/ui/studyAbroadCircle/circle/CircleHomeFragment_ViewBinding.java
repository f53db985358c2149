/*
 * Wires CircleHomeFragment's annotated fields and its click handler to views under a given root.
 * Each field is looked up by id and cast to its type, and a missing view fails at once. Three
 * clickable views forward their clicks to onViewClicked through debouncing listeners. These views
 * are also kept here so unbind can remove their listeners. unbind clears everything and works once
 * only.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.RoundImageView;

public class CircleHomeFragment_ViewBinding implements Unbinder {
    private CircleHomeFragment target;

    private View llSchoolView;
    private View ivCurriculumView;
    private View ivMoreView;

    @UiThread
    public CircleHomeFragment_ViewBinding(final CircleHomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // in that error.
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        target.mVpCircle = Utils.findRequiredViewAsType(source, R.id.vp_circle, "field 'mVpCircle'", ViewPager.class);
        target.mIvSchoolLogo = Utils.findRequiredViewAsType(source, R.id.iv_circle_school_logo, "field 'mIvSchoolLogo'", RoundImageView.class);
        target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_circle_school_name, "field 'mTvSchoolName'", TextView.class);
        // One lookup serves both the field and the click handler, so the description names both
        // for a missing view.
        view = Utils.findRequiredView(source, R.id.ll_circle_school, "field 'mLlSchool' and method 'onViewClicked'");
        target.mLlSchool = Utils.castView(view, R.id.ll_circle_school, "field 'mLlSchool'", LinearLayout.class);
        llSchoolView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding. It passes the
        // clicked view so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_circle_curriculum, "field 'mIvCurriculum' and method 'onViewClicked'");
        target.mIvCurriculum = Utils.castView(view, R.id.iv_circle_curriculum, "field 'mIvCurriculum'", ImageView.class);
        ivCurriculumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_circle_more, "field 'mIvMore' and method 'onViewClicked'");
        target.mIvMore = Utils.castView(view, R.id.iv_circle_more, "field 'mIvMore'", ImageView.class);
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The field is nulled before the rest is cleared, so a second call sees null and throws
        // IllegalStateException.
        CircleHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatusBar = null;
        target.mVpCircle = null;
        target.mIvSchoolLogo = null;
        target.mTvSchoolName = null;
        target.mLlSchool = null;
        target.mIvCurriculum = null;
        target.mIvMore = null;

        // Removing the listeners stops these views from holding the anonymous handlers, which
        // reference the fragment.
        llSchoolView.setOnClickListener(null);
        llSchoolView = null;
        ivCurriculumView.setOnClickListener(null);
        ivCurriculumView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
    }
}
