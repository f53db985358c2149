/*
 * Binds InteractListFragment's view fields for ButterKnife. The constructor looks up each required
 * view by id and assigns it, and a missing or wrongly typed view raises an error naming the field.
 * unbind() nulls every field and clears the stored target.
 */
package com.pelrelix.studyabroad.ui.mine.notice.interact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;

public class InteractListFragment_ViewBinding implements Unbinder {
    private InteractListFragment target;

    @UiThread
    public InteractListFragment_ViewBinding(InteractListFragment target, View source) {
        this.target = target;

        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
        target.mRvEasy = Utils.findRequiredViewAsType(source, R.id.rv_easy, "field 'mRvEasy'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InteractListFragment target = this.target;
        // A second unbind() finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmptyLayout = null;
        target.mRvEasy = null;
        target.mRefreshLayout = null;
        target.mViewStatusBar = null;
        target.mTbTitle = null;
    }
}
