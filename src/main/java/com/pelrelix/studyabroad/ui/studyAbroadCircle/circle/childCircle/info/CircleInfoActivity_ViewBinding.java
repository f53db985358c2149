/*
 * Wires CircleInfoActivity's header, circle details, member strip, post list and refresh layouts
 * to its fields, and sends clicks on back, search, more, join and the member row to the activity's
 * single onViewClicked method, which receives the tapped view. Those five clickable views are also
 * kept here, so unbind can detach their listeners after clearing the activity's fields.
 * Construction must come after the activity's content view is set, since every view is looked up
 * from it, and unbind may run only once.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CircleInfoActivity's views; the header's buttons go to onViewClicked.
 */
public class CircleInfoActivity_ViewBinding implements Unbinder {
  private CircleInfoActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other four view fields below
   * serve the same purpose.
   */
  private View viewIvBack;

  private View viewIvMore;

  private View viewLlCircleInfoMember;

  private View viewTvCircleInfoJoin;

  private View viewIvSearch;

  @UiThread
  public CircleInfoActivity_ViewBinding(CircleInfoActivity target) {
    // Uses the window's decor view as the root to search, so the content view has to be set before
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleInfoActivity_ViewBinding(final CircleInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, and it appears in the exception
    // if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores a further click that comes before the main thread has moved
    // on from the first one, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a listener need a single typed lookup; only the clickable views take the
    // separate find and cast, so the raw view can be stored as well.
    target.mTvTbTitle = Utils.findRequiredViewAsType(source, R.id.tv_tb_title, "field 'mTvTbTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    // The status-bar spacer is bound as a plain View, so no cast is done.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.iv_circle_info_background, "field 'mIvBackground'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_circle_info_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_circle_info_join, "field 'mTvJoin' and method 'onViewClicked'");
    target.mTvJoin = Utils.castView(view, R.id.tv_circle_info_join, "field 'mTvJoin'", SuperTextView.class);
    viewTvCircleInfoJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_circle_info_member, "field 'mLlMember' and method 'onViewClicked'");
    target.mLlMember = Utils.castView(view, R.id.ll_circle_info_member, "field 'mLlMember'", LinearLayout.class);
    viewLlCircleInfoMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_circle_info_des, "field 'mTvDes'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mIvMember = Utils.findRequiredViewAsType(source, R.id.iv_circle_info_member, "field 'mIvMember'", ImageView.class);
    target.mRvMember = Utils.findRequiredViewAsType(source, R.id.rv_circle_info_member, "field 'mRvMember'", RecyclerView.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleInfoActivity target = this.target;
    // Guards against a second unbind: the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvSearch = null;
    target.mTvTbTitle = null;
    target.mIvMore = null;
    target.mRlTitle = null;
    target.mViewStatusBar = null;
    target.mIvBackground = null;
    target.mTvTitle = null;
    target.mTvJoin = null;
    target.mLlMember = null;
    target.mTvDes = null;
    target.mRvList = null;
    target.mIvMember = null;
    target.mRvMember = null;
    target.mCollapsingToolbar = null;
    target.mRefreshLayout = null;
    target.mEmptyLayout = null;
    target.mAppbar = null;

    // Removing the listeners drops the anonymous classes, each of which holds the activity; the
    // views are then released too.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewLlCircleInfoMember.setOnClickListener(null);
    viewLlCircleInfoMember = null;
    viewTvCircleInfoJoin.setOnClickListener(null);
    viewTvCircleInfoJoin = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
