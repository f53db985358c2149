/*
 * Wires an EasyActivity's view fields to views found by id and makes the search bar and sort label
 * forward their clicks to the activity's onViewClicked. The one-argument constructor uses the
 * window's decor view as the root, which is the form ButterKnife.bind(this) uses for an activity,
 * so setContentView must come first or the required lookups throw. The two clickable views are
 * kept in this object's own fields so unbind can remove their listeners. unbind clears every bound
 * field and listener and throws if it is called a second time.
 */
package com.pelrelix.studyabroad.ui.home.easy;

import android.view.View;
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
import com.pelrelix.studyabroad.view.TitleBarView;

public class EasyActivity_ViewBinding implements Unbinder {
    private EasyActivity target;

    /**
     * Keeps the search bar so its listener can be removed in unbind.
     */
    private View view7f090270;

    private View view7f090592;

    @UiThread
    public EasyActivity_ViewBinding(EasyActivity target) {
        // The decor view holds the whole window, so any id set by setContentView can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EasyActivity_ViewBinding(final EasyActivity target, View source) {
        this.target = target;

        View view;
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
        target.mRvEasy = Utils.findRequiredViewAsType(source, R.id.rv_easy, "field 'mRvEasy'", RecyclerView.class);
        // Both clickable views call the same onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.ll_easy_search, "field 'mLlSearch' and method 'onViewClicked'");
        target.mLlSearch = Utils.castView(view, R.id.ll_easy_search, "field 'mLlSearch'", LinearLayout.class);
        view7f090270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_easy_sort, "field 'mTvSort' and method 'onViewClicked'");
        target.mTvSort = Utils.castView(view, R.id.tv_easy_sort, "field 'mTvSort'", TextView.class);
        view7f090592 = view;
        // Debounced like the search bar: a second tap before the main thread re-enables clicks
        // does not open a second popup.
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
        // A null target means the bindings were already cleared, so a repeated unbind fails
        // loudly.
        EasyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewStatusBar = null;
        target.mTbTitle = null;
        target.mRvEasy = null;
        target.mLlSearch = null;
        target.mRefreshLayout = null;
        target.mEmptyLayout = null;
        target.mTvSort = null;

        // Clearing the listeners drops the references that the anonymous listeners hold to the
        // activity.
        view7f090270.setOnClickListener(null);
        view7f090270 = null;
        view7f090592.setOnClickListener(null);
        view7f090592 = null;
    }
}
