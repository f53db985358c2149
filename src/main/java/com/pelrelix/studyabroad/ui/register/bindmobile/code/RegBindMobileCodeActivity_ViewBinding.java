/*
 * Wires RegBindMobileCodeActivity's annotated fields and click handler to the views in its layout,
 * and undoes that in unbind. The one-argument constructor uses the window's decor view as the
 * lookup root, so setContentView must already have run. The timer and login texts each get a
 * debouncing listener that forwards to onViewClicked. Those two views are kept in view7f090681 and
 * view7f09067f so that unbind can remove their listeners.
 */
package com.pelrelix.studyabroad.ui.register.bindmobile.code;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jkb.vcedittext.VerificationCodeEditText;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.TitleBarView;

public class RegBindMobileCodeActivity_ViewBinding implements Unbinder {
  private RegBindMobileCodeActivity target;

  private View view7f09067f;

  private View view7f090681;

  @UiThread
  public RegBindMobileCodeActivity_ViewBinding(RegBindMobileCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegBindMobileCodeActivity_ViewBinding(final RegBindMobileCodeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_securitycode_code, "field 'mEtCode'", VerificationCodeEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_securitycode_time, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.tv_securitycode_time, "field 'mTvTime'", TextView.class);
    view7f090681 = view;
    // Debouncing drops a second click that arrives before the first one has been handled, so a
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_securitycode_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_securitycode_login, "field 'mTvLogin'", TextView.class);
    view7f09067f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_securitycode_phone, "field 'mTvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegBindMobileCodeActivity target = this.target;
    // A second call to unbind fails here, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mEtCode = null;
    target.mTvTime = null;
    target.mTvLogin = null;
    target.mTvPhone = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    view7f090681.setOnClickListener(null);
    view7f090681 = null;
    view7f09067f.setOnClickListener(null);
    view7f09067f = null;
  }
}
