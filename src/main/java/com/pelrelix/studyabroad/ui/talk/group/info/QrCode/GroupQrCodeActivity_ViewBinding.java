/*
 * Binds GroupQrCodeActivity's view fields from a root view, wires the save and share buttons to
 * onViewClicked, and undoes all of it in unbind. The one-argument constructor uses the window's
 * decor view as the root. Every lookup is required, so a missing id or a view of the wrong type
 * throws during binding instead of leaving a null field.
 */
package com.pelrelix.studyabroad.ui.talk.group.info.QrCode;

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

public class GroupQrCodeActivity_ViewBinding implements Unbinder {
  private GroupQrCodeActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields have been nulled.
   */
  private View view2131297749;

  private View view2131297750;

  @UiThread
  public GroupQrCodeActivity_ViewBinding(GroupQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupQrCodeActivity_ViewBinding(final GroupQrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_group_qrcode_icon, "field 'mIvIcon'", RoundImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_group_qrcode_name, "field 'mTvName'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_group_qrcode_type, "field 'mTvType'", TextView.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_group_qrcode_code, "field 'mIvCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_group_qrcode_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_group_qrcode_save, "field 'mTvSave'", TextView.class);
    view2131297749 = view;
    // The debouncing listener ignores a repeat tap until the previous click has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_qrcode_share, "field 'mTvShare' and method 'onViewClicked'");
    target.mTvShare = Utils.castView(view, R.id.tv_group_qrcode_share, "field 'mTvShare'", TextView.class);
    view2131297750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlImage = Utils.findRequiredViewAsType(source, R.id.ll_group_qrcode_image, "field 'mLlImage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupQrCodeActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvType = null;
    target.mIvCode = null;
    target.mTvSave = null;
    target.mTvShare = null;
    target.mLlImage = null;

    // Listeners are removed through the stored references because mTvSave and mTvShare were
    // already set to null above.
    view2131297749.setOnClickListener(null);
    view2131297749 = null;
    view2131297750.setOnClickListener(null);
    view2131297750 = null;
  }
}
