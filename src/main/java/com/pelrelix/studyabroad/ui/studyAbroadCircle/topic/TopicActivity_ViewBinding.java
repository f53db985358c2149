/*
 * Looks up the TopicActivity's views by resource id under a source view, stores them in the
 * activity's fields, and routes a debounced click on the tv_topic_issue view to onViewClicked. The
 * one-argument constructor searches the window's decor view, so it needs the activity's content
 * view to be set first. The required lookups fail with an exception when an id is missing or has
 * the wrong type. unbind clears every assigned field and the click listener, and it works only
 * once: a second call throws IllegalStateException because target is already null.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;

public class TopicActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks bindings that were already
   * released.
   */
  private TopicActivity target;

  /**
   * Kept so unbind can detach the click listener from the tv_topic_issue view.
   */
  private View view7f09069d;

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'mTvTitle'", TextView.class);
    target.mTvIdea = Utils.findRequiredViewAsType(source, R.id.tv_topic_idea, "field 'mTvIdea'", TextView.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.iv_topic_background, "field 'mIvBackground'", ImageView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_topic_des, "field 'mTvDes'", TextView.class);
    target.mTvRead = Utils.findRequiredViewAsType(source, R.id.tv_topic_read, "field 'mTvRead'", TextView.class);
    // Looked up as a plain View because only its click is used; the text names the method for the
    // lookup's error message.
    view7f09069d = Utils.findRequiredView(source, R.id.tv_topic_issue, "method 'onViewClicked'");
    // The debouncing listener ignores clicks that arrive too close together, so a quick double tap
    // does not run onViewClicked twice.
    view7f09069d.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind is caught by the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvIdea = null;
    target.mCollapsingToolbar = null;
    target.mAppbar = null;
    target.mRvList = null;
    target.mRefreshLayout = null;
    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mEmptyLayout = null;
    target.mIvBackground = null;
    target.mTvDes = null;
    target.mTvRead = null;

    // Removing the listener drops the anonymous class's reference back to the activity.
    view7f09069d.setOnClickListener(null);
    view7f09069d = null;
  }
}
