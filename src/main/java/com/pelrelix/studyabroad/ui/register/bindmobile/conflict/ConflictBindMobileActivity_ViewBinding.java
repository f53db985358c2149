/*
 * Connects ConflictBindMobileActivity to its layout. The constructor looks up each annotated view
 * by id, stores it in the matching activity field and, for the two cards and the login button,
 * installs a click listener that forwards to onViewClicked. The lookups throw when an id is
 * missing or a view has the wrong type, so a layout change surfaces at bind time. unbind reverses
 * everything: it clears the fields, detaches the three listeners and refuses to run a second time.
 */
package com.pelrelix.studyabroad.ui.register.bindmobile.conflict;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.TitleBarView;

public class ConflictBindMobileActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and the null also serves as the guard against unbinding twice.
   */
  private ConflictBindMobileActivity target;

  /**
   * The three views that carry listeners are kept separately, so unbind can still detach those
   * listeners after the activity's fields are cleared.
   */
  private View llConflictView;

  private View llNowView;

  private View tvConflictLoginView;

  @UiThread
  public ConflictBindMobileActivity_ViewBinding(ConflictBindMobileActivity target) {
    // Uses the window's decor view as the search root, so the activity must call setContentView
    // before binding, as its onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConflictBindMobileActivity_ViewBinding(final ConflictBindMobileActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted text names the field in that
    // exception's message.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mTvConflictLiveness = Utils.findRequiredViewAsType(source, R.id.tv_conflict_liveness, "field 'mTvConflictLiveness'", TextView.class);
    target.mIvConflictSelected = Utils.findRequiredViewAsType(source, R.id.iv_conflict_selected, "field 'mIvConflictSelected'", ImageView.class);
    target.mIvConflictIcon = Utils.findRequiredViewAsType(source, R.id.iv_conflict_icon, "field 'mIvConflictIcon'", RoundImageView.class);
    target.mTvConflictName = Utils.findRequiredViewAsType(source, R.id.tv_conflict_name, "field 'mTvConflictName'", TextView.class);
    target.mTvConflictFans = Utils.findRequiredViewAsType(source, R.id.tv_conflict_fans, "field 'mTvConflictFans'", TextView.class);
    target.mTvConflictFollow = Utils.findRequiredViewAsType(source, R.id.tv_conflict_follow, "field 'mTvConflictFollow'", TextView.class);
    // Clickable views take two steps, a lookup then castView, because the same View object also
    // receives the listener below.
    view = Utils.findRequiredView(source, R.id.ll_conflict, "field 'mLlConflict' and method 'onViewClicked'");
    target.mLlConflict = Utils.castView(view, R.id.ll_conflict, "field 'mLlConflict'", LinearLayout.class);
    llConflictView = view;
    // The debouncing listener suppresses repeat clicks that arrive in quick succession, then
    // passes the clicked view to onViewClicked, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvNowLiveness = Utils.findRequiredViewAsType(source, R.id.tv_now_liveness, "field 'mTvNowLiveness'", TextView.class);
    target.mIvNowSelected = Utils.findRequiredViewAsType(source, R.id.iv_now_selected, "field 'mIvNowSelected'", ImageView.class);
    target.mIvNowIcon = Utils.findRequiredViewAsType(source, R.id.iv_now_icon, "field 'mIvNowIcon'", RoundImageView.class);
    target.mTvNowName = Utils.findRequiredViewAsType(source, R.id.tv_now_name, "field 'mTvNowName'", TextView.class);
    target.mTvNowFans = Utils.findRequiredViewAsType(source, R.id.tv_now_fans, "field 'mTvNowFans'", TextView.class);
    target.mTvNowFollow = Utils.findRequiredViewAsType(source, R.id.tv_now_follow, "field 'mTvNowFollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_now, "field 'mLlNow' and method 'onViewClicked'");
    target.mLlNow = Utils.castView(view, R.id.ll_now, "field 'mLlNow'", LinearLayout.class);
    llNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The login button is bound in the same way, so its clicks also go through onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_conflict_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_conflict_login, "field 'mTvLogin'", TextView.class);
    tvConflictLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_conflict_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConflictBindMobileActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is cleared so the activity no longer holds its view tree through these
    // references.
    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mTvConflictLiveness = null;
    target.mIvConflictSelected = null;
    target.mIvConflictIcon = null;
    target.mTvConflictName = null;
    target.mTvConflictFans = null;
    target.mTvConflictFollow = null;
    target.mLlConflict = null;
    target.mTvNowLiveness = null;
    target.mIvNowSelected = null;
    target.mIvNowIcon = null;
    target.mTvNowName = null;
    target.mTvNowFans = null;
    target.mTvNowFollow = null;
    target.mLlNow = null;
    target.mTvLogin = null;
    target.mTvTitle = null;

    // The listeners capture target, so they are removed to keep the views from referencing the
    // activity after unbind.
    llConflictView.setOnClickListener(null);
    llConflictView = null;
    llNowView.setOnClickListener(null);
    llNowView = null;
    tvConflictLoginView.setOnClickListener(null);
    tvConflictLoginView = null;
  }
}
