/*
 * Wires a HomeFragment's view fields to the views found by id under a given root, and makes the
 * school row and the search icon forward their clicks to the fragment's onViewClicked. Each lookup
 * is required, so a layout that lacks one of these ids makes construction throw with the quoted
 * field description. The two clickable views are also kept in this object's own fields so that
 * unbind can remove their listeners after the fragment's fields are cleared. The expected order is
 * one construction followed by one unbind; a second unbind throws.
 */
package com.pelrelix.studyabroad.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.RoundImageView;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Kept so unbind can detach this view's listener even after mLlSchool on the fragment has been
     * set to null.
     */
    private View view7f090286;

    private View view7f0901b1;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        target.mIvSchoolLogo = Utils.findRequiredViewAsType(source, R.id.iv_home_school_logo, "field 'mIvSchoolLogo'", RoundImageView.class);
        target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_home_school_name, "field 'mTvSchoolName'", TextView.class);
        // One lookup serves both the field and the click handler, which is why the description
        // names both.
        view = Utils.findRequiredView(source, R.id.ll_home_school, "field 'mLlSchool' and method 'onViewClicked'");
        target.mLlSchool = Utils.castView(view, R.id.ll_home_school, "field 'mLlSchool'", LinearLayout.class);
        view7f090286 = view;
        // The debouncing listener ignores a second click that arrives before the main thread runs
        // the re-enable it posts, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home_school_search, "field 'mIvSearch' and method 'onViewClicked'");
        target.mIvSearch = Utils.castView(view, R.id.iv_home_school_search, "field 'mIvSearch'", ImageView.class);
        view7f0901b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The list, empty layout and refresh layout get no listeners here; the fragment sets those
        // up itself.
        target.mRvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRvHome'", RecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, so calling it twice fails with an exception
        // instead of silently doing nothing.
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewStatusBar = null;
        target.mIvSchoolLogo = null;
        target.mTvSchoolName = null;
        target.mLlSchool = null;
        target.mIvSearch = null;
        target.mRvHome = null;
        target.mEmptyLayout = null;
        target.mRefreshLayout = null;

        // Removing the listener drops the anonymous listener's captured reference to the fragment.
        view7f090286.setOnClickListener(null);
        view7f090286 = null;
        view7f0901b1.setOnClickListener(null);
        view7f0901b1 = null;
    }
}
