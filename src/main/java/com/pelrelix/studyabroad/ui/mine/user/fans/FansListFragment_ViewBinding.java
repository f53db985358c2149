/*
 * Butter Knife binding for FansListFragment. The constructor finds the list, its refresh layout
 * and its empty layout by id inside source. unbind nulls these fields so the fragment no longer
 * holds views it has dropped. There is no click wiring to undo.
 */
package com.pelrelix.studyabroad.ui.mine.user.fans;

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
 * Binds FansListFragment's list views; rows take their clicks through the adapter.
 */
public class FansListFragment_ViewBinding implements Unbinder {
  private FansListFragment target;

  /**
   * A fragment binds against its own inflated view, passed as source, so there is no window-based
   * constructor.
   */
  @UiThread
  public FansListFragment_ViewBinding(final FansListFragment target, View source) {
    this.target = target;

    target.mRvEasy = Utils.findRequiredViewAsType(source, R.id.rv_easy, "field 'mRvEasy'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansListFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvEasy = null;
    target.mRefreshLayout = null;
    target.mEmptyLayout = null;
  }
}
