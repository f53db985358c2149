/*
 * Fills CircleListFragment's empty layout, refresh layout and list fields from the given source
 * view, and unbind sets them back to null so the fragment no longer keeps those views after its
 * view is gone.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CircleListFragment's list views; rows take their clicks through the adapter.
 */
public class CircleListFragment_ViewBinding implements Unbinder {
  private CircleListFragment target;

  @UiThread
  public CircleListFragment_ViewBinding(final CircleListFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type raises an exception that names the field in its message.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleListFragment target = this.target;
    // Throws if unbind has already run once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
    target.mRefreshLayout = null;
    target.mRvList = null;
  }
}
