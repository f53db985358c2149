/*
 * Connects the activity's annotated fields to views in its layout and routes clicks on the two tab
 * labels to onViewClicked. unbind reverses this work.
 */
package com.pelrelix.studyabroad.ui.mine.user.others;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.SlidingNoViewPager;
import com.pelrelix.studyabroad.view.TitleBarView;

public class OthersFriendActivity_ViewBinding implements Unbinder {
  private OthersFriendActivity target;

  private View view7f090631;
  private View view7f090633;
  @UiThread
  public OthersFriendActivity_ViewBinding(OthersFriendActivity target) {
    // With only an activity given, the window's decor view is the root searched for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OthersFriendActivity_ViewBinding(final OthersFriendActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the layout; the message names the field it
    // was meant for.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mVpNote = Utils.findRequiredViewAsType(source, R.id.vp_note, "field 'mVpNote'", SlidingNoViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_note_fans, "field 'mTvFans' and method 'onViewClicked'");
    target.mTvFans = Utils.castView(view, R.id.tv_note_fans, "field 'mTvFans'", TextView.class);
    // Kept so unbind can detach the click listener later.
    view7f090631 = view;
    // The debouncing listener suppresses a rapid second tap before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLineFans = Utils.findRequiredView(source, R.id.line_note_fans, "field 'mLineFans'");
    view = Utils.findRequiredView(source, R.id.tv_note_follw, "field 'mTvFollw' and method 'onViewClicked'");
    target.mTvFollw = Utils.castView(view, R.id.tv_note_follw, "field 'mTvFollw'", TextView.class);
    view7f090633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLineFollw = Utils.findRequiredView(source, R.id.line_note_follw, "field 'mLineFollw'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OthersFriendActivity target = this.target;
    // A second unbind call fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mVpNote = null;
    target.mTvFans = null;
    target.mLineFans = null;
    target.mTvFollw = null;
    target.mLineFollw = null;

    // Clearing the listeners stops the tab views from holding the activity through their
    // callbacks.
    view7f090631.setOnClickListener(null);
    view7f090631 = null;
    view7f090633.setOnClickListener(null);
    view7f090633 = null;
  }
}
