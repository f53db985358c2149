/*
 * Connects InvitationCodeActivity's annotated fields and its click handler to real views. The
 * constructor looks up each id under the source view and fails at once if a view is missing or has
 * the wrong type. It keeps the two clickable views so that unbind can remove their listeners. Both
 * clickable views forward clicks to onViewClicked. unbind clears every field and listener, and it
 * may run only once.
 */
package com.pelrelix.studyabroad.ui.register.invitationCode;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.TitleBarView;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
  private InvitationCodeActivity target;

  /**
   * Holds the next button so that unbind can remove its click listener.
   */
  private View view7f0901c4;

  /**
   * Holds the skip text so that unbind can remove its click listener.
   */
  private View view7f0905fb;

  @UiThread
  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationCodeActivity_ViewBinding(final InvitationCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The quoted field name appears in that error
    // message.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_invitation_avatar, "field 'mIvAvatar'", RoundImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_invitation_name, "field 'mTvName'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'mEtCode'", EditText.class);
    // A single lookup serves both the mIvNext field and the click binding. castView then checks
    // the view's type.
    view = Utils.findRequiredView(source, R.id.iv_invitation_next, "field 'mIvNext' and method 'onViewClicked'");
    target.mIvNext = Utils.castView(view, R.id.iv_invitation_next, "field 'mIvNext'", ImageView.class);
    view7f0901c4 = view;
    // The debouncing listener ignores clicks that arrive in rapid succession, so a quick double
    // tap on next does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitation_skip, "field 'mTvSkip' and method 'onViewClicked'");
    target.mTvSkip = Utils.castView(view, R.id.tv_invitation_skip, "field 'mTvSkip'", TextView.class);
    view7f0905fb = view;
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
    InvitationCodeActivity target = this.target;
    // A second call throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views, and any later use of these fields after unbind
    // fails.
    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mEtCode = null;
    target.mIvNext = null;
    target.mTvSkip = null;

    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
    view7f0905fb.setOnClickListener(null);
    view7f0905fb = null;
  }
}
