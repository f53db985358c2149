/*
 * Connects InvitationImageFragment to its inflated layout. The constructor finds the required
 * iv_invite_image view, assigns it to mIvImage and routes its clicks to onViewClicked. unbind
 * later reverses both steps.
 */
package com.pelrelix.studyabroad.ui.mine.invitation.image;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;

public class InvitationImageFragment_ViewBinding implements Unbinder {
  private InvitationImageFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view7f0901c6;

  @UiThread
  public InvitationImageFragment_ViewBinding(InvitationImageFragment target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.iv_invite_image, "field 'mIvImage' and method 'onViewClicked'");
    target.mIvImage = Utils.castView(view, R.id.iv_invite_image, "field 'mIvImage'", ImageView.class);
    view7f0901c6 = view;
    // A DebouncingOnClickListener is used, so closely repeated taps do not each reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationImageFragment target = this.target;
    // A second unbind fails fast, because target has already been cleared to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;

    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
  }
}
