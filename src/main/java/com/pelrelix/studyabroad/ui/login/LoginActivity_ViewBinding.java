/*
 * Binds LoginActivity's login-screen views to its fields and sends nine clickable views to the
 * activity's single onViewClicked handler. The constructor finds every view by resource id under a
 * root view, casting where the field needs a specific type. It keeps each clickable view in a
 * private click* field so unbind can later detach its listener. The activity's content must
 * already be set up, because the one-argument constructor searches the window's decor view. unbind
 * may run only once: it clears the target and throws on a second call.
 */
package com.pelrelix.studyabroad.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.RoundImageView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in; it is non-null from construction until unbind, and a null
   * value marks the binding as already cleared.
   */
  private LoginActivity target;

  /**
   * Each click* field keeps a clickable view found in the constructor, so unbind can still reach
   * it to remove its listener after the activity's own fields are nulled.
   */
  private View clickTabPhone;
  private View clickTabAccounte;
  private View clickPhoneCountry;
  private View clickGetCode;
  private View clickLogin;
  private View clickProtocol;
  private View clickWeixi;
  private View clickForget;
  private View clickAccounteView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must exist
    // somewhere in the activity's current view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Scratch variable for clickable lookups: each found view is cast into the activity field and
    // captured in its click* field before the next lookup overwrites it.
    View view;
    // Required lookups throw IllegalStateException naming the quoted field when the id is absent,
    // so a layout missing any of these ids fails here rather than with a later null pointer.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTvTabPhone = Utils.findRequiredViewAsType(source, R.id.tv_login_tab_phone, "field 'mTvTabPhone'", TextView.class);
    // Typed lookups also fail when the view found is not of the given class, e.g. if this id held
    // a plain TextView instead of a SuperTextView.
    target.mLineTabPhone = Utils.findRequiredViewAsType(source, R.id.line_login_tab_phone, "field 'mLineTabPhone'", SuperTextView.class);
    // Clickable views are first looked up untyped, because the same View object is needed both for
    // the typed field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.ll_login_tab_phone, "field 'mLlTabPhone' and method 'onViewClicked'");
    target.mLlTabPhone = Utils.castView(view, R.id.ll_login_tab_phone, "field 'mLlTabPhone'", LinearLayout.class);
    clickTabPhone = view;
    // Butter Knife's DebouncingOnClickListener ignores a click that arrives before its re-enable
    // step has run on the main thread, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this same handler, which receives the clicked view and so can
        // tell the sources apart by its id.
        target.onViewClicked(v);
      }
    });
    target.mTvTabAccounte = Utils.findRequiredViewAsType(source, R.id.tv_login_tab_accounte, "field 'mTvTabAccounte'", TextView.class);
    target.mLineTabAccounte = Utils.findRequiredViewAsType(source, R.id.line_login_tab_accounte, "field 'mLineTabAccounte'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_login_tab_accounte, "field 'mLlTabAccounte' and method 'onViewClicked'");
    target.mLlTabAccounte = Utils.castView(view, R.id.ll_login_tab_accounte, "field 'mLlTabAccounte'", LinearLayout.class);
    clickTabAccounte = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_phone_country, "field 'mTvPhoneCountry' and method 'onViewClicked'");
    target.mTvPhoneCountry = Utils.castView(view, R.id.tv_login_phone_country, "field 'mTvPhoneCountry'", TextView.class);
    clickPhoneCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtLoginPhonePhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone_phone, "field 'mEtLoginPhonePhone'", EditText.class);
    target.mEtLoginPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_login_phone_code, "field 'mEtLoginPhoneCode'", EditText.class);
    // Despite its Et prefix, this field is bound as a TextView and is one of the clickable views.
    view = Utils.findRequiredView(source, R.id.et_login_phone_getcode, "field 'mEtLoginPhoneGetcode' and method 'onViewClicked'");
    target.mEtLoginPhoneGetcode = Utils.castView(view, R.id.et_login_phone_getcode, "field 'mEtLoginPhoneGetcode'", TextView.class);
    clickGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtLoginAccounteAccounte = Utils.findRequiredViewAsType(source, R.id.et_login_accounte_accounte, "field 'mEtLoginAccounteAccounte'", EditText.class);
    target.mEtLoginAccountePsd = Utils.findRequiredViewAsType(source, R.id.et_login_accounte_psd, "field 'mEtLoginAccountePsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login_login, "field 'mTvLogin'", TextView.class);
    clickLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvFb = Utils.findRequiredViewAsType(source, R.id.iv_login_fb, "field 'mIvFb'", ImageView.class);
    target.mIvIns = Utils.findRequiredViewAsType(source, R.id.iv_login_ins, "field 'mIvIns'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_protocol, "field 'mTvProtocol' and method 'onViewClicked'");
    target.mTvProtocol = Utils.castView(view, R.id.tv_login_protocol, "field 'mTvProtocol'", TextView.class);
    clickProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlLoginPhone = Utils.findRequiredViewAsType(source, R.id.ll_login_phone, "field 'mLlLoginPhone'", LinearLayout.class);
    target.mLlLoginAccounte = Utils.findRequiredViewAsType(source, R.id.ll_login_accounte, "field 'mLlLoginAccounte'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_login_weixi, "field 'mIvLoginWeixi' and method 'onViewClicked'");
    target.mIvLoginWeixi = Utils.castView(view, R.id.iv_login_weixi, "field 'mIvLoginWeixi'", ImageView.class);
    clickWeixi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "field 'mTvForget' and method 'onViewClicked'");
    target.mTvForget = Utils.castView(view, R.id.tv_login_forget, "field 'mTvForget'", TextView.class);
    clickForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_accounte_view, "field 'mIvAccounteView' and method 'onViewClicked'");
    target.mIvAccounteView = Utils.castView(view, R.id.iv_login_accounte_view, "field 'mIvAccounteView'", ImageView.class);
    clickAccounteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // RoundImageView is a project view class; the typed lookup fails unless the layout uses it at
    // this id.
    target.mIvPhoneIcon = Utils.findRequiredViewAsType(source, R.id.iv_login_phone_icon, "field 'mIvPhoneIcon'", RoundImageView.class);
    target.mLlPhoneCode = Utils.findRequiredViewAsType(source, R.id.ll_login_phone_code, "field 'mLlPhoneCode'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.mLinePhoneCode = Utils.findRequiredView(source, R.id.line_login_phone_code, "field 'mLinePhoneCode'");
    target.mTvPhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_login_phone_hint, "field 'mTvPhoneHint'", TextView.class);
  }

  /**
   * CallSuper means a subclass overriding this must call it, so the fields below still get nulled
   * and the listeners removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and throws, so unbinding twice is an error rather
    // than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared right after the check so the binding counts as cleared; the local copy keeps the
    // activity reachable for the nulling steps below.
    this.target = null;

    // Nulling every bound field stops the activity from holding these views; any later use of
    // these fields inside the activity sees null.
    target.mViewStatusBar = null;
    target.mTvTabPhone = null;
    target.mLineTabPhone = null;
    target.mLlTabPhone = null;
    target.mTvTabAccounte = null;
    target.mLineTabAccounte = null;
    target.mLlTabAccounte = null;
    target.mTvPhoneCountry = null;
    target.mEtLoginPhonePhone = null;
    target.mEtLoginPhoneCode = null;
    target.mEtLoginPhoneGetcode = null;
    target.mEtLoginAccounteAccounte = null;
    target.mEtLoginAccountePsd = null;
    target.mTvLogin = null;
    target.mIvFb = null;
    target.mIvIns = null;
    target.mTvProtocol = null;
    target.mLlLoginPhone = null;
    target.mLlLoginAccounte = null;
    target.mIvLoginWeixi = null;
    target.mTvForget = null;
    target.mIvAccounteView = null;
    target.mIvPhoneIcon = null;
    target.mLlPhoneCode = null;
    target.mLinePhoneCode = null;
    target.mTvPhoneHint = null;

    // Removing each listener drops the anonymous listener that captured target, so the views no
    // longer reach the activity through it.
    clickTabPhone.setOnClickListener(null);
    clickTabPhone = null;
    clickTabAccounte.setOnClickListener(null);
    clickTabAccounte = null;
    clickPhoneCountry.setOnClickListener(null);
    clickPhoneCountry = null;
    clickGetCode.setOnClickListener(null);
    clickGetCode = null;
    clickLogin.setOnClickListener(null);
    clickLogin = null;
    clickProtocol.setOnClickListener(null);
    clickProtocol = null;
    clickWeixi.setOnClickListener(null);
    clickWeixi = null;
    clickForget.setOnClickListener(null);
    clickForget = null;
    clickAccounteView.setOnClickListener(null);
    clickAccounteView = null;
  }
}
