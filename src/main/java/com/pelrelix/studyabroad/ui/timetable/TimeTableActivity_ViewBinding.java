/*
 * Links TimeTableActivity's annotated fields to the views in its layout and routes clicks on six
 * of them to onViewClicked. The constructor does the lookups once, after the content view exists,
 * and keeps the clickable views so unbind can later remove their listeners. unbind clears both the
 * activity's view fields and those listeners, and may run only once.
 */
package com.pelrelix.studyabroad.ui.timetable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;

/**
 * butterKnife view
 */
public class TimeTableActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TimeTableActivity target;

  /**
   * Held only so unbind can detach the click listeners; the pager and empty layout have no handler
   * and are not kept.
   */
  private View mBackView;
  private View mMoreView;
  private View mEditView;
  private View mMonthView;
  private View mSeasonView;
  private View mReturnView;

  @UiThread
  public TimeTableActivity_ViewBinding(TimeTableActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeTableActivity_ViewBinding(final TimeTableActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and the description names the
    // field in the message.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    view = Utils.findRequiredView(source, R.id.iv_curriculum_back, "field 'mIvBack' and method 'onViewClicked'");
    // castView checks the found view against the declared field type and fails with the field name
    // if it differs.
    target.mIvBack = Utils.castView(view, R.id.iv_curriculum_back, "field 'mIvBack'", ImageView.class);
    mBackView = view;
    // The debouncing listener drops taps that come right after another handled click, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_curriculum_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_curriculum_more, "field 'mIvMore'", ImageView.class);
    mMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_curriculum_edit, "field 'mIvEdit' and method 'onViewClicked'");
    target.mIvEdit = Utils.castView(view, R.id.iv_curriculum_edit, "field 'mIvEdit'", ImageView.class);
    mEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_curriculum_month, "field 'mTvMonth' and method 'onViewClicked'");
    target.mTvMonth = Utils.castView(view, R.id.tv_curriculum_month, "field 'mTvMonth'", TextView.class);
    mMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_curriculum_season, "field 'mTvSeason' and method 'onViewClicked'");
    target.mTvSeason = Utils.castView(view, R.id.tv_curriculum_season, "field 'mTvSeason'", TextView.class);
    mSeasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are looked up and type-checked in one call.
    target.mVpCurriculum = Utils.findRequiredViewAsType(source, R.id.vp_curriculum, "field 'mVpCurriculum'", ViewPager.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_curriculum_return, "field 'mTvReturn' and method 'onViewClicked'");
    target.mTvReturn = Utils.castView(view, R.id.tv_curriculum_return, "field 'mTvReturn'", TextView.class);
    mReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeTableActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after teardown.
    target.mViewStatusBar = null;
    target.mIvBack = null;
    target.mIvMore = null;
    target.mIvEdit = null;
    target.mTvMonth = null;
    target.mTvSeason = null;
    target.mVpCurriculum = null;
    target.mEmptyLayout = null;
    target.mTvReturn = null;

    // Each listener captures the activity, so it is removed before the reference is dropped.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mMoreView.setOnClickListener(null);
    mMoreView = null;
    mEditView.setOnClickListener(null);
    mEditView = null;
    mMonthView.setOnClickListener(null);
    mMonthView = null;
    mSeasonView.setOnClickListener(null);
    mSeasonView = null;
    mReturnView.setOnClickListener(null);
    mReturnView = null;
  }
}
