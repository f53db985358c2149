/*
 * Connects InvitationLinkFragment to its inflated layout. The constructor assigns the icon
 * ImageView and the description TextView, and unbind clears them again. No click listeners are
 * involved.
 */
package com.pelrelix.studyabroad.ui.mine.invitation.link;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;

public class InvitationLinkFragment_ViewBinding implements Unbinder {
  private InvitationLinkFragment target;

  @UiThread
  public InvitationLinkFragment_ViewBinding(InvitationLinkFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a layout that lacks either id fails during binding.
    target.mIvInvitationLinkIcon = Utils.findRequiredViewAsType(source, R.id.iv_invitation_link_icon, "field 'mIvInvitationLinkIcon'", ImageView.class);
    target.mTvInvitationLinkDes = Utils.findRequiredViewAsType(source, R.id.tv_invitation_link_des, "field 'mTvInvitationLinkDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationLinkFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvInvitationLinkIcon = null;
    target.mTvInvitationLinkDes = null;
  }
}
