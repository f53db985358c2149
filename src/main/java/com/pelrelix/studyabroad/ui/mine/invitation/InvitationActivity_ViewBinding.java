/*
 * Binds an InvitationActivity's layout to the activity's view fields, and sends clicks on four
 * LinearLayout rows to the activity's onViewClicked. The constructor looks up every view by id
 * through ButterKnife's Utils, which throws if a view is missing or has the wrong type. It keeps
 * each clickable row in a field so that unbind can later detach its listener. unbind clears all
 * the activity's view fields and listeners, and must be called only once.
 */
package com.pelrelix.studyabroad.ui.mine.invitation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.viewpagerindicator.CirclePageIndicator;

public class InvitationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, so a second unbind call hits the
   * guard and throws.
   */
  private InvitationActivity target;

  /**
   * This reference is kept only so unbind can remove the row's click listener. Each of the four
   * clickable rows has one such field.
   */
  private View view7f09028f;

  private View view7f09028e;

  private View view7f09028d;

  private View view7f09028c;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    // The window's decor view is used as the search root, so the activity's layout must already be
    // set. Otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only names the field in the exception message thrown when the id is not
    // found.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mVpInvite = Utils.findRequiredViewAsType(source, R.id.vp_invite, "field 'mVpInvite'", ViewPager.class);
    target.mPlInvite = Utils.findRequiredViewAsType(source, R.id.pl_invite, "field 'mPlInvite'", CirclePageIndicator.class);
    // Each clickable row is found once as a plain View. That same reference is then cast into the
    // field, given the listener and saved for unbind.
    view = Utils.findRequiredView(source, R.id.ll_invite_weixin, "field 'mLlInviteWeixin' and method 'onViewClicked'");
    target.mLlInviteWeixin = Utils.castView(view, R.id.ll_invite_weixin, "field 'mLlInviteWeixin'", LinearLayout.class);
    view7f09028f = view;
    // ButterKnife's DebouncingOnClickListener ignores repeated clicks that arrive in quick
    // succession. This guards against one tap triggering the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four rows share this single handler, which receives the clicked view. The activity
        // must therefore tell the rows apart itself.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_pyq, "field 'mLlInvitePyq' and method 'onViewClicked'");
    target.mLlInvitePyq = Utils.castView(view, R.id.ll_invite_pyq, "field 'mLlInvitePyq'", LinearLayout.class);
    view7f09028e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_facebook, "field 'mLlInviteFacebook' and method 'onViewClicked'");
    target.mLlInviteFacebook = Utils.castView(view, R.id.ll_invite_facebook, "field 'mLlInviteFacebook'", LinearLayout.class);
    view7f09028d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_album, "field 'mLlInviteAlbum' and method 'onViewClicked'");
    target.mLlInviteAlbum = Utils.castView(view, R.id.ll_invite_album, "field 'mLlInviteAlbum'", LinearLayout.class);
    view7f09028c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mTvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'mTvInviteNum'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mRvInvite = Utils.findRequiredViewAsType(source, R.id.rv_invite, "field 'mRvInvite'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationActivity target = this.target;
    // This guard makes a second unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mVpInvite = null;
    target.mPlInvite = null;
    target.mLlInviteWeixin = null;
    target.mLlInvitePyq = null;
    target.mLlInviteFacebook = null;
    target.mLlInviteAlbum = null;
    target.mCollapsingToolbar = null;
    target.mTvInviteNum = null;
    target.mLlTitle = null;
    target.mAppbar = null;
    target.mRvInvite = null;
    target.mEmptyLayout = null;

    // Each anonymous listener captures the activity. Removing the listeners stops the views from
    // keeping the activity reachable after unbind.
    view7f09028f.setOnClickListener(null);
    view7f09028f = null;
    view7f09028e.setOnClickListener(null);
    view7f09028e = null;
    view7f09028d.setOnClickListener(null);
    view7f09028d = null;
    view7f09028c.setOnClickListener(null);
    view7f09028c = null;
  }
}
