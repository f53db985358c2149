/*
 * Runs when the activity is bound. Each required view is looked up under the root and stored in
 * the activity, and the two buttons get debounced click listeners. unbind undoes both. The submit
 * button is not a field of the activity, so it is kept only here, for its listener.
 */
package com.pelrelix.studyabroad.ui.mine.edit.email;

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

/**
 * Binds BindEmailActivity's views; the get-code and submit buttons go to onViewClicked.
 */
public class BindEmailActivity_ViewBinding implements Unbinder {
  private BindEmailActivity target;

  private View viewTvBindEmailCode;

  private View viewTvBindEmailSubmit;

  @UiThread
  public BindEmailActivity_ViewBinding(BindEmailActivity target) {
    // Binding against the decor view covers the whole layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindEmailActivity_ViewBinding(final BindEmailActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_bind_email, "field 'mEtEmail'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_bind_email_code, "field 'mEtCode'", EditText.class);
    // One lookup serves both the mTvGetCode field and the click listener, so the field and the
    // button are the same view.
    view = Utils.findRequiredView(source, R.id.tv_bind_email_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_bind_email_code, "field 'mTvGetCode'", TextView.class);
    viewTvBindEmailCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up only for its click. A missing id still throws, and the message names the method.
    view = Utils.findRequiredView(source, R.id.tv_bind_email_submit, "method 'onViewClicked'");
    viewTvBindEmailSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindEmailActivity target = this.target;
    // A repeat unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mEtEmail = null;
    target.mEtCode = null;
    target.mTvGetCode = null;

    // Listeners are removed so the views no longer call into a finished activity.
    viewTvBindEmailCode.setOnClickListener(null);
    viewTvBindEmailCode = null;
    viewTvBindEmailSubmit.setOnClickListener(null);
    viewTvBindEmailSubmit = null;
  }
}
