/*
 * Looks up each view field of RegBindMobileActivity by id in a root view, casting where a subtype
 * is needed. It routes clicks on the country label and the get-code label to onViewClicked through
 * debouncing listeners. The one-argument constructor uses the window's decor view as the root, so
 * the content view must already be set. unbind clears every field and both listeners, and may run
 * only once.
 */
package com.pelrelix.studyabroad.ui.register.bindmobile;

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

public class RegBindMobileActivity_ViewBinding implements Unbinder {
  private RegBindMobileActivity target;

  private View countryView;

  private View getcodeView;

  @UiThread
  public RegBindMobileActivity_ViewBinding(RegBindMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegBindMobileActivity_ViewBinding(final RegBindMobileActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    // One lookup serves both the field and the click handler, and the view is kept so unbind can
    // remove its listener later.
    view = Utils.findRequiredView(source, R.id.tv_bind_mobile_country, "field 'mTvCountry' and method 'onViewClicked'");
    target.mTvCountry = Utils.castView(view, R.id.tv_bind_mobile_country, "field 'mTvCountry'", TextView.class);
    countryView = view;
    // Both listeners call the same onViewClicked, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_bind_mobile_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_mobile_getcode, "field 'mTvGetcode' and method 'onViewClicked'");
    target.mTvGetcode = Utils.castView(view, R.id.tv_bind_mobile_getcode, "field 'mTvGetcode'", TextView.class);
    getcodeView = view;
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
    RegBindMobileActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mTvCountry = null;
    target.mEtPhone = null;
    target.mTvGetcode = null;

    // Removing the listeners stops the views from calling back into the activity once the binding
    // is cleared.
    countryView.setOnClickListener(null);
    countryView = null;
    getcodeView.setOnClickListener(null);
    getcodeView = null;
  }
}
