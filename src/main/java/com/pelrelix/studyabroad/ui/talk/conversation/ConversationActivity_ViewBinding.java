/*
 * Binds ConversationActivity's layout views to its fields and routes clicks on the back, details,
 * easya, timetable and add views to onViewClicked, which tells them apart by view id. The
 * constructor looks up each view in the source tree and keeps each clickable one so that unbind
 * can later detach its listener and clear every field.
 */
package com.pelrelix.studyabroad.ui.talk.conversation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelrelix.studyabroad.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  /**
   * Each of these five fields holds one clickable view, kept only so unbind can remove its
   * listener.
   */
  private View view2131296594;

  private View view2131296622;

  private View view2131296675;

  private View view2131296783;

  private View view2131297516;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // The activity form binds against the window's decor view, so it must run after setContentView
    // has installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the source tree, so a layout lacking any
    // of these views fails at bind time rather than later.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    // castView checks the type and fails with the field name in its message if the layout view is
    // not an ImageView.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296594 = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_details, "field 'mIvDetails' and method 'onViewClicked'");
    target.mIvDetails = Utils.castView(view, R.id.iv_details, "field 'mIvDetails'", ImageView.class);
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_group_easya, "field 'mIvEasya' and method 'onViewClicked'");
    target.mIvEasya = Utils.castView(view, R.id.iv_group_easya, "field 'mIvEasya'", ImageView.class);
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", RelativeLayout.class);
    target.mRongContent = Utils.findRequiredViewAsType(source, R.id.rong_content, "field 'mRongContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_timetable, "field 'mIvTimetable' and method 'onViewClicked'");
    target.mIvTimetable = Utils.castView(view, R.id.iv_timetable, "field 'mIvTimetable'", ImageView.class);
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", SuperTextView.class);
    view2131297516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlNotTimetable = Utils.findRequiredViewAsType(source, R.id.ll_not_timetable, "field 'mLlNotTimetable'", LinearLayout.class);
    target.mLlTimetable = Utils.findRequiredViewAsType(source, R.id.ll_timetable, "field 'mLlTimetable'", LinearLayout.class);
    target.mVpTimetable = Utils.findRequiredViewAsType(source, R.id.vp_timetable, "field 'mVpTimetable'", ViewPager.class);
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    // A second unbind fails fast instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks these bindings as spent before the fields and listeners are
    // released.
    this.target = null;

    target.mViewStatusBar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvDetails = null;
    target.mIvEasya = null;
    target.mTbTitle = null;
    target.mRongContent = null;
    target.mIvTimetable = null;
    target.mTvAdd = null;
    target.mLlNotTimetable = null;
    target.mLlTimetable = null;
    target.mVpTimetable = null;

    // Removing the listeners drops the references to the activity that their anonymous classes
    // hold.
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
  }
}
