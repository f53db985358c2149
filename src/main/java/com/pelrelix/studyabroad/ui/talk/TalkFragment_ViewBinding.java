/*
 * Binds a TalkFragment's view fields and click handlers to an inflated view tree, and later undoes
 * that binding. The constructor looks up each required view in source and casts it where the field
 * needs a specific type. It keeps every view that gets a click listener in a private field here,
 * and sends each click through a debouncing listener to target.onViewClicked. unbind() clears the
 * fragment's fields, detaches the listeners and drops the stored views; it works once, and a
 * second call throws IllegalStateException.
 */
package com.pelrelix.studyabroad.ui.talk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.MaterialBadgeTextView;
import com.pelrelix.studyabroad.view.SlidingNoViewPager;

public class TalkFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind() can clear the fragment's fields; set to null by unbind(), which is how a
   * repeated unbind is detected.
   */
  private TalkFragment target;

  /**
   * These private fields hold just the views that receive click listeners, so unbind() can remove
   * those listeners even for views that have no field on the fragment.
   */
  private View view7f0804f0;

  private View view7f0800a7;

  private View view7f080504;

  private View view7f080443;

  private View view7f080501;

  private View view7f0804d1;

  private View view7f0804ee;

  @UiThread
  public TalkFragment_ViewBinding(final TalkFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is absent from source, and the quoted text
    // names the field in that error.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    // A single lookup feeds both the mTvGroupChat field and its click handler, which is why the
    // description mentions both.
    view = Utils.findRequiredView(source, R.id.tv_group_chat, "field 'mTvGroupChat' and method 'onViewClicked'");
    target.mTvGroupChat = Utils.castView(view, R.id.tv_group_chat, "field 'mTvGroupChat'", TextView.class);
    view7f0804f0 = view;
    // The debouncing listener suppresses rapid repeat clicks. All seven listeners call the same
    // onViewClicked(v), so the fragment must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLineGroupChat = Utils.findRequiredView(source, R.id.line_group_chat, "field 'mLineGroupChat'");
    view = Utils.findRequiredView(source, R.id.tv_private_chat, "field 'mTvPrivateChat' and method 'onViewClicked'");
    target.mTvPrivateChat = Utils.castView(view, R.id.tv_private_chat, "field 'mTvPrivateChat'", TextView.class);
    view7f080504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLinePrivateChat = Utils.findRequiredView(source, R.id.line_private_chat, "field 'mLinePrivateChat'");
    // findRequiredViewAsType also casts the view, so a layout element of the wrong class fails
    // here rather than later.
    target.mVpTalk = Utils.findRequiredViewAsType(source, R.id.vp_talk, "field 'mVpTalk'", SlidingNoViewPager.class);
    target.mTvGroupUnread = Utils.findRequiredViewAsType(source, R.id.tv_group_unread, "field 'mTvGroupUnread'", MaterialBadgeTextView.class);
    target.mTvPrivateUnread = Utils.findRequiredViewAsType(source, R.id.tv_private_unread, "field 'mTvPrivateUnread'", MaterialBadgeTextView.class);
    target.mLlSetting = Utils.findRequiredViewAsType(source, R.id.ll_talk_setting, "field 'mLlSetting'", LinearLayout.class);
    // This view is bound only for its click; the fragment holds no field for it, and it is
    // reachable only through view7f080443.
    view = Utils.findRequiredView(source, R.id.iv_talk_add, "method 'onViewClicked'");
    view7f080443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_talk_friends, "method 'onViewClicked'");
    view7f080501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_talk_scan, "method 'onViewClicked'");
    view7f0804d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_talk_close, "method 'onViewClicked'");
    view7f0800a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_talk_setting, "method 'onViewClicked'");
    view7f0804ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled first, so any later call hits the
    // exception below.
    TalkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTvGroupChat = null;
    target.mLineGroupChat = null;
    target.mTvPrivateChat = null;
    target.mLinePrivateChat = null;
    target.mVpTalk = null;
    target.mTvGroupUnread = null;
    target.mTvPrivateUnread = null;
    target.mLlSetting = null;

    // Removing each listener drops the anonymous listener's reference to target, so the views no
    // longer keep the fragment reachable.
    view7f0804f0.setOnClickListener(null);
    view7f0804f0 = null;
    view7f080504.setOnClickListener(null);
    view7f080504 = null;
    view7f080443.setOnClickListener(null);
    view7f080443 = null;
    view7f080501.setOnClickListener(null);
    view7f080501 = null;
    view7f0804d1.setOnClickListener(null);
    view7f0804d1 = null;
    view7f0800a7.setOnClickListener(null);
    view7f0800a7 = null;
    view7f0804ee.setOnClickListener(null);
    view7f0804ee = null;
  }
}
