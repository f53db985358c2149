/*
 * Looks up the refresh layout, the list and the empty layout inside the given source view and
 * stores them in the fragment's fields; unbind later nulls those fields again so the fragment
 * stops holding views it no longer shows.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.discuss.comment;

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
 * Binds UserCommentFragment's list views; rows take their clicks through the adapter.
 */
public class UserCommentFragment_ViewBinding implements Unbinder {
  private UserCommentFragment target;

  @UiThread
  public UserCommentFragment_ViewBinding(final UserCommentFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks that id or holds
    // another view type under it.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvEasy = Utils.findRequiredViewAsType(source, R.id.rv_easy, "field 'mRvEasy'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCommentFragment target = this.target;
    // A second unbind fails here, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvEasy = null;
    target.mEmptyLayout = null;
  }
}
