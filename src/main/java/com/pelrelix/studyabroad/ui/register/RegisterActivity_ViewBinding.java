/*
 * Connects RegisterActivity's view fields to views in a root view and routes clicks on the
 * get-code, next and country views to onViewClicked. Every view is looked up by id as required, so
 * a missing id or a view of the wrong type fails at bind time rather than later. References to the
 * three clickable views are kept so unbind can remove their listeners. unbind also nulls every
 * bound field and works only once per binding.
 */
package com.pelrelix.studyabroad.ui.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.TitleBarView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Held only so unbind can clear this view's click listener; the same holds for the two fields
   * below.
   */
  private View view7f090673;

  private View view7f090674;

  private View view7f090671;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_regiseter_phone, "field 'mEtPhone'", EditText.class);
    // One lookup serves both the field and the click listener, and the message names both for the
    // failure report.
    view = Utils.findRequiredView(source, R.id.tv_register_getcode, "field 'mTvGetcode' and method 'onViewClicked'");
    target.mTvGetcode = Utils.castView(view, R.id.tv_register_getcode, "field 'mTvGetcode'", TextView.class);
    view7f090673 = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one has been
    // handled, then forwards the view to onViewClicked, whose switch tells the three views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'mEtCode'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_register_next, "field 'mTvNext'", TextView.class);
    view7f090674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regiseter_country, "field 'mTvCountry' and method 'onViewClicked'");
    target.mTvCountry = Utils.castView(view, R.id.tv_regiseter_country, "field 'mTvCountry'", TextView.class);
    view7f090671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_regiseter_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // target doubles as the bound flag; clearing it first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mEtPhone = null;
    target.mTvGetcode = null;
    target.mEtCode = null;
    target.mEtPassword = null;
    target.mTvNext = null;
    target.mTvCountry = null;
    target.mTvTitle = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // them.
    view7f090673.setOnClickListener(null);
    view7f090673 = null;
    view7f090674.setOnClickListener(null);
    view7f090674 = null;
    view7f090671.setOnClickListener(null);
    view7f090671 = null;
  }
}
