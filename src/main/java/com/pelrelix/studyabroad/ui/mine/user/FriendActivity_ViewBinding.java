/*
 * Wires FriendActivity's annotated fields and its click handler to the layout. The constructor
 * looks up every view by id and assigns it to the activity, and gives the four clickable views a
 * debouncing listener that forwards to onViewClicked. Those four views are also kept here so
 * unbind can remove their listeners and null every field it set.
 */
package com.pelrelix.studyabroad.ui.mine.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.SlidingNoViewPager;
import com.pelrelix.studyabroad.view.TitleBarView;

public class FriendActivity_ViewBinding implements Unbinder {
  private FriendActivity target;

  private View addClickView;
  private View friendClickView;
  private View fansClickView;
  private View follwClickView;

  @UiThread
  public FriendActivity_ViewBinding(FriendActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set, as
    // FriendActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendActivity_ViewBinding(final FriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a renamed or removed view
    // fails at bind time rather than as a null field later.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mVpNote = Utils.findRequiredViewAsType(source, R.id.vp_note, "field 'mVpNote'", SlidingNoViewPager.class);
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_friend_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_friend_add, "field 'mIvAdd'", ImageView.class);
    addClickView = view;
    // The debouncing listener ignores repeat clicks until the main thread has processed the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_note_friend, "field 'mTvFriend' and method 'onViewClicked'");
    target.mTvFriend = Utils.castView(view, R.id.tv_note_friend, "field 'mTvFriend'", TextView.class);
    friendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLineFriend = Utils.findRequiredView(source, R.id.line_note_friend, "field 'mLineFriend'");
    view = Utils.findRequiredView(source, R.id.tv_note_fans, "field 'mTvFans' and method 'onViewClicked'");
    target.mTvFans = Utils.castView(view, R.id.tv_note_fans, "field 'mTvFans'", TextView.class);
    fansClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLineFans = Utils.findRequiredView(source, R.id.line_note_fans, "field 'mLineFans'");
    view = Utils.findRequiredView(source, R.id.tv_note_follw, "field 'mTvFollw' and method 'onViewClicked'");
    target.mTvFollw = Utils.castView(view, R.id.tv_note_follw, "field 'mTvFollw'", TextView.class);
    follwClickView = view;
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
    // Clearing target first makes a second unbind throw instead of running again on click views
    // that are already nulled.
    FriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mVpNote = null;
    target.mIvAdd = null;
    target.mTvFriend = null;
    target.mLineFriend = null;
    target.mTvFans = null;
    target.mLineFans = null;
    target.mTvFollw = null;
    target.mLineFollw = null;

    // Removing the listeners drops the references to the activity that their anonymous classes
    // hold.
    addClickView.setOnClickListener(null);
    addClickView = null;
    friendClickView.setOnClickListener(null);
    friendClickView = null;
    fansClickView.setOnClickListener(null);
    fansClickView = null;
    follwClickView.setOnClickListener(null);
    follwClickView = null;
  }
}
