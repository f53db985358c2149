/*
 * Connects CircleEasyHomeFragment's annotated fields to views in its inflated layout and sends
 * clicks on the release button to onViewClicked. The constructor fills the fields and throws if a
 * required id is missing or has the wrong view type. unbind reverses this by nulling the same
 * fields and removing the click listener.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class CircleEasyHomeFragment_ViewBinding implements Unbinder {
  private CircleEasyHomeFragment target;

  /**
   * Kept so that unbind can remove the listener from the same view.
   */
  private View view7f09015b;

  @UiThread
  public CircleEasyHomeFragment_ViewBinding(final CircleEasyHomeFragment target, View source) {
    this.target = target;

    View view;
    target.mRvEasy = Utils.findRequiredViewAsType(source, R.id.rv_easy, "field 'mRvEasy'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_circle_easy_release, "field 'mIvRelease' and method 'onViewClicked'");
    target.mIvRelease = Utils.castView(view, R.id.iv_circle_easy_release, "field 'mIvRelease'", ImageView.class);
    view7f09015b = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleEasyHomeFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvEasy = null;
    target.mRefreshLayout = null;
    target.mEmptyLayout = null;
    target.mIvRelease = null;

    view7f09015b.setOnClickListener(null);
    view7f09015b = null;
  }
}
