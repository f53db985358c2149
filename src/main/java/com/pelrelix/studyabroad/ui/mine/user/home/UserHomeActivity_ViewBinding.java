/*
 * Finds UserHomeActivity's header, tab, count and toolbar views in a root view, stores them in the
 * activity's fields, and attaches debounced click listeners that all forward to the activity's
 * onViewClicked with the clicked view. The eight clickable views are also kept in this object's
 * own fields, so unbind can remove their listeners after the activity's fields are nulled. The
 * constructor must run once on the UI thread after the content view is set, or the lookups throw.
 * unbind must run exactly once after that, since a second call throws.
 */
package com.pelrelix.studyabroad.ui.mine.user.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.SlidingNoViewPager;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds UserHomeActivity's views; the chat, tab, follow and count views go to onViewClicked.
 */
public class UserHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already undone.
   */
  private UserHomeActivity target;

  /**
   * Each of these eight references points at a view that was given a click listener, so unbind can
   * still detach it after the matching activity field has been set to null.
   */
  private View viewIvUserHomeChat;

  private View viewTvUserHomeDynamic;

  private View viewTvUserHomeNote;

  private View viewTvUserHomeEdit;

  private View viewTvUserHomeFollow;

  private View viewTvUserHomeFans;

  private View viewTvUserHomeFollowTitle;

  private View viewTvUserHomeFansTitle;

  @UiThread
  public UserHomeActivity_ViewBinding(UserHomeActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHomeActivity_ViewBinding(final UserHomeActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is found as a plain View, cast for the
    // activity field, remembered here, then given its listener.
    View view;
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_home_icon, "field 'mIvIcon'", RoundImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_user_home_name, "field 'mTvName'", TextView.class);
    target.mIvSetup = Utils.findRequiredViewAsType(source, R.id.iv_user_home_setup, "field 'mIvSetup'", ImageView.class);
    target.mTvBasic = Utils.findRequiredViewAsType(source, R.id.tv_user_home_basic, "field 'mTvBasic'", TextView.class);
    // The description names both the field and the method; findRequiredView puts it in the
    // exception it throws when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_user_home_chat, "field 'mIvChat' and method 'onViewClicked'");
    // castView throws at once if the view under this id is not an ImageView, instead of the error
    // surfacing later where the field is used.
    target.mIvChat = Utils.castView(view, R.id.iv_user_home_chat, "field 'mIvChat'", ImageView.class);
    viewIvUserHomeChat = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a fast
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method, so onViewClicked must tell the views apart
        // from p0, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_home_dynamic, "field 'mTvDynamic' and method 'onViewClicked'");
    target.mTvDynamic = Utils.castView(view, R.id.tv_user_home_dynamic, "field 'mTvDynamic'", TextView.class);
    viewTvUserHomeDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The underlines of the dynamic and note tabs are bound as plain Views with no listener.
    target.mLineDynamic = Utils.findRequiredView(source, R.id.line_user_home_dynamic, "field 'mLineDynamic'");
    view = Utils.findRequiredView(source, R.id.tv_user_home_note, "field 'mTvNote' and method 'onViewClicked'");
    target.mTvNote = Utils.castView(view, R.id.tv_user_home_note, "field 'mTvNote'", TextView.class);
    viewTvUserHomeNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLineNote = Utils.findRequiredView(source, R.id.line_user_home_note, "field 'mLineNote'");
    view = Utils.findRequiredView(source, R.id.tv_user_home_edit, "field 'mTvEdit' and method 'onViewClicked'");
    // The layout must declare a SuperTextView under this id, or castView throws.
    target.mTvEdit = Utils.castView(view, R.id.tv_user_home_edit, "field 'mTvEdit'", SuperTextView.class);
    viewTvUserHomeEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.iv_user_home_background, "field 'mIvBackground'", ImageView.class);
    // Plain lookups with no click handling: only views found with a method named in their
    // description get a listener.
    target.mVpUserHome = Utils.findRequiredViewAsType(source, R.id.vp_user_home, "field 'mVpUserHome'", SlidingNoViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_user_home_follow, "field 'mTvFollow' and method 'onViewClicked'");
    target.mTvFollow = Utils.castView(view, R.id.tv_user_home_follow, "field 'mTvFollow'", TextView.class);
    viewTvUserHomeFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The follow count and its title are bound as two separate clickable views, and so are the
    // fans count and its title; each reaches onViewClicked as a distinct view.
    view = Utils.findRequiredView(source, R.id.tv_user_home_follow_title, "field 'mTvFollowTitle' and method 'onViewClicked'");
    target.mTvFollowTitle = Utils.castView(view, R.id.tv_user_home_follow_title, "field 'mTvFollowTitle'", TextView.class);
    viewTvUserHomeFollowTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_home_fans, "field 'mTvFans' and method 'onViewClicked'");
    target.mTvFans = Utils.castView(view, R.id.tv_user_home_fans, "field 'mTvFans'", TextView.class);
    viewTvUserHomeFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_home_fans_title, "field 'mTvFansTitle' and method 'onViewClicked'");
    target.mTvFansTitle = Utils.castView(view, R.id.tv_user_home_fans_title, "field 'mTvFansTitle'", TextView.class);
    viewTvUserHomeFansTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views get no listeners. Any of these ids missing from the layout makes the
    // constructor throw.
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_user_home_signature, "field 'mTvSignature'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_user_home_sex, "field 'mIvSex'", ImageView.class);
    target.mTflTag = Utils.findRequiredViewAsType(source, R.id.tfl_user_home_tag, "field 'mTflTag'", TagFlowLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mIvMarketingIcon = Utils.findRequiredViewAsType(source, R.id.iv_is_marketing_icon, "field 'mIvMarketingIcon'", ImageView.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomeActivity target = this.target;
    // The field is copied into a local first, so it can be cleared while the activity is still
    // written through the old reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field set in the constructor is reset here, so the activity holds no view
    // once it is unbound.
    target.mIvIcon = null;
    target.mTvName = null;
    target.mIvSetup = null;
    target.mTvBasic = null;
    target.mIvChat = null;
    target.mTvDynamic = null;
    target.mLineDynamic = null;
    target.mTvNote = null;
    target.mLineNote = null;
    target.mTvEdit = null;
    target.mIvBackground = null;
    target.mVpUserHome = null;
    target.mTvFollow = null;
    target.mTvFollowTitle = null;
    target.mTvFans = null;
    target.mTvFansTitle = null;
    target.mTbTitle = null;
    target.mTvSignature = null;
    target.mIvSex = null;
    target.mTflTag = null;
    target.mEmptyLayout = null;
    target.mViewStatusBar = null;
    target.mIvMarketingIcon = null;
    target.mAppbar = null;
    target.mCollapsingToolbar = null;
    target.mLlTitle = null;

    // Listeners are removed through this object's own references, because the activity fields
    // pointing at the same views were just nulled; removing a listener also drops its captured
    // reference to target.
    viewIvUserHomeChat.setOnClickListener(null);
    viewIvUserHomeChat = null;
    viewTvUserHomeDynamic.setOnClickListener(null);
    viewTvUserHomeDynamic = null;
    viewTvUserHomeNote.setOnClickListener(null);
    viewTvUserHomeNote = null;
    viewTvUserHomeEdit.setOnClickListener(null);
    viewTvUserHomeEdit = null;
    viewTvUserHomeFollow.setOnClickListener(null);
    viewTvUserHomeFollow = null;
    viewTvUserHomeFans.setOnClickListener(null);
    viewTvUserHomeFans = null;
    viewTvUserHomeFollowTitle.setOnClickListener(null);
    viewTvUserHomeFollowTitle = null;
    viewTvUserHomeFansTitle.setOnClickListener(null);
    viewTvUserHomeFansTitle = null;
  }
}
