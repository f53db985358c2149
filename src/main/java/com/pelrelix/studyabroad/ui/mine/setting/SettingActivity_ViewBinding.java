/*
 * Connects SettingActivity's annotated fields to views in its layout and routes clicks on eight
 * views to onViewClicked. The constructor looks up each view by id, stores it in the matching
 * activity field where one exists, and keeps its own reference to every clickable view. unbind
 * reverses this: it clears the activity fields, removes every click listener and drops those
 * references, and it can run only once per instance.
 */
package com.pelrelix.studyabroad.ui.mine.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.TitleBarView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on this.
   */
  private SettingActivity target;

  /**
   * Each of the eight view fields holds one clickable view so unbind can remove its listener,
   * including the two views that have no activity field.
   */
  private View view2131296968;

  private View view2131296970;

  private View view2131296967;

  private View view2131296969;

  private View view2131296966;

  private View view2131297924;

  private View view2131296972;

  private View view2131296971;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the error message includes the quoted
    // description.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    // The description names both the field and the method because this view is assigned to a field
    // and also wired to the click handler.
    view = Utils.findRequiredView(source, R.id.ll_setting_change, "field 'mLlChange' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout and throws otherwise.
    target.mLlChange = Utils.castView(view, R.id.ll_setting_change, "field 'mLlChange'", LinearLayout.class);
    view2131296968 = view;
    // DebouncingOnClickListener ignores further clicks that come in right after one it has just
    // handled, so a fast double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_notification, "field 'mLlNotification' and method 'onViewClicked'");
    target.mLlNotification = Utils.castView(view, R.id.ll_setting_notification, "field 'mLlNotification'", LinearLayout.class);
    view2131296970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cache label is only assigned to a field; it gets no click listener.
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache, "field 'mTvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_setting_cache, "field 'mLlCache' and method 'onViewClicked'");
    target.mLlCache = Utils.castView(view, R.id.ll_setting_cache, "field 'mLlCache'", LinearLayout.class);
    view2131296967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_feedback, "field 'mLlFeedback' and method 'onViewClicked'");
    target.mLlFeedback = Utils.castView(view, R.id.ll_setting_feedback, "field 'mLlFeedback'", LinearLayout.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_about, "field 'mLlAbout' and method 'onViewClicked'");
    target.mLlAbout = Utils.castView(view, R.id.ll_setting_about, "field 'mLlAbout'", LinearLayout.class);
    view2131296966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout view is cast to SuperTextView, matching the activity field's type.
    view = Utils.findRequiredView(source, R.id.tv_setting_logout, "field 'mTvSettingLogout' and method 'onViewClicked'");
    target.mTvSettingLogout = Utils.castView(view, R.id.tv_setting_logout, "field 'mTvSettingLogout'", SuperTextView.class);
    view2131297924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The semester and schedule views have no activity field; only this class's own reference and
    // the listener point to them.
    view = Utils.findRequiredView(source, R.id.ll_setting_semester, "method 'onViewClicked'");
    view2131296972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_schedule, "method 'onViewClicked'");
    view2131296971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // After the first call target is null, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so an exception further down still leaves the binding
    // marked as unbound.
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mLlChange = null;
    target.mLlNotification = null;
    target.mTvCache = null;
    target.mLlCache = null;
    target.mLlFeedback = null;
    target.mLlAbout = null;
    target.mTvSettingLogout = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listeners that captured it.
    view2131296968.setOnClickListener(null);
    view2131296968 = null;
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
    view2131297924.setOnClickListener(null);
    view2131297924 = null;
    view2131296972.setOnClickListener(null);
    view2131296972 = null;
    view2131296971.setOnClickListener(null);
    view2131296971 = null;
  }
}
