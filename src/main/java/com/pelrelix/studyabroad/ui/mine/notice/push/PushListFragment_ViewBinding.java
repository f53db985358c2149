/*
 * Butter Knife binding that fills the five @BindView fields of PushListFragment from the inflated
 * layout and later clears them. The constructor looks up each view by id and fails if a view is
 * missing or has another type. unbind sets every field back to null.
 */
package com.pelrelix.studyabroad.ui.mine.notice.push;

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

public class PushListFragment_ViewBinding implements Unbinder {
  private PushListFragment target;

  @UiThread
  public PushListFragment_ViewBinding(PushListFragment target, View source) {
    this.target = target;

    // The description strings name the field in the error raised when a view cannot be found.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mRvEasy = Utils.findRequiredViewAsType(source, R.id.rv_easy, "field 'mRvEasy'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushListFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
    target.mRvEasy = null;
    target.mRefreshLayout = null;
    target.mViewStatusBar = null;
    target.mTbTitle = null;
  }
}
