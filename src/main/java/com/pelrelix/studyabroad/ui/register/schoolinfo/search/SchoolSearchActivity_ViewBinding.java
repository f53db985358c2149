/*
 * Connects SchoolSearchActivity's annotated fields to the views in its layout and routes
 * cancel-button clicks to onViewClicked. The constructor looks each view up by id under a source
 * view and fails with a message naming the field if a required view is missing. unbind later
 * clears those fields and removes the click listener, so the activity must not use them
 * afterwards.
 */
package com.pelrelix.studyabroad.ui.register.schoolinfo.search;

import android.view.View;
import android.widget.EditText;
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

public class SchoolSearchActivity_ViewBinding implements Unbinder {
    private SchoolSearchActivity target;

    /**
     * Kept so unbind can remove the listener set on the cancel view.
     */
    private View tvSearchCancleView;

    @UiThread
    public SchoolSearchActivity_ViewBinding(SchoolSearchActivity target) {
        // With no source given, the activity's decor view is searched, which covers its whole
        // window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SchoolSearchActivity_ViewBinding(final SchoolSearchActivity target, View source) {
        this.target = target;

        View view;
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_school_search, "field 'mEtSearch'", EditText.class);
        // The cancel view both fills a field and carries the click handler, so it is looked up
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_school_search_cancle, "field 'mTvSearchCancle' and method 'onViewClicked'");
        target.mTvSearchCancle = Utils.castView(view, R.id.tv_school_search_cancle, "field 'mTvSearchCancle'", TextView.class);
        tvSearchCancleView = view;
        // The debouncing listener keeps rapid repeated taps from calling onViewClicked more than
        // once in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
        target.mRvUser = Utils.findRequiredViewAsType(source, R.id.rv_school, "field 'mRvUser'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SchoolSearchActivity target = this.target;
        // A second unbind throws, since target is cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatusBar = null;
        target.mEtSearch = null;
        target.mTvSearchCancle = null;
        target.mEmptyLayout = null;
        target.mRvUser = null;
        target.mRefreshLayout = null;

        tvSearchCancleView.setOnClickListener(null);
        tvSearchCancleView = null;

    }
}
