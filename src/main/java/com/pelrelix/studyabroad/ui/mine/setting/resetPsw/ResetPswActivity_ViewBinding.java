/*
 * Butter Knife binding for ResetPswActivity. The constructor looks up each field's view by id in
 * source and wires the submit button to onViewClicked. unbind clears the fields and removes that
 * listener.
 */
package com.pelrelix.studyabroad.ui.mine.setting.resetPsw;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.TitleBarView;

/**
 * Binds ResetPswActivity's views and routes the submit button to onViewClicked.
 */
public class ResetPswActivity_ViewBinding implements Unbinder {
  private ResetPswActivity target;

  /**
   * Held so unbind can detach the submit listener.
   */
  private View viewTvResetPswSubmit;

  @UiThread
  public ResetPswActivity_ViewBinding(ResetPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPswActivity_ViewBinding(final ResetPswActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mEtOld = Utils.findRequiredViewAsType(source, R.id.et_reset_psw_old, "field 'mEtOld'", EditText.class);
    target.mEtNew = Utils.findRequiredViewAsType(source, R.id.et_reset_psw_new, "field 'mEtNew'", EditText.class);
    target.mEtConfirm = Utils.findRequiredViewAsType(source, R.id.et_reset_psw_confirm, "field 'mEtConfirm'", EditText.class);
    // The debouncing listener drops a repeat tap that arrives before the first is handled, so a
    // double tap does not send two change requests.
    view = Utils.findRequiredView(source, R.id.tv_reset_psw_submit, "method 'onViewClicked'");
    viewTvResetPswSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPswActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mEtOld = null;
    target.mEtNew = null;
    target.mEtConfirm = null;

    // Removing the listener ends the button's reference to the activity through the anonymous
    // listener.
    viewTvResetPswSubmit.setOnClickListener(null);
    viewTvResetPswSubmit = null;
  }
}
