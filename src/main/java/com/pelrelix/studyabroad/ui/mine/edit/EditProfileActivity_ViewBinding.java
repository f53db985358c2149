/*
 * Binds the profile-editing activity's views by resource id into the activity's own fields, using
 * Butter Knife's Unbinder and Utils helpers. The constructor looks up every required view under a
 * root view. Thirteen clickable rows and icons each get a listener that forwards to the single
 * target.onViewClicked(View), so the activity must tell clicks apart by the view passed in. unbind
 * reverses all of this exactly once: it clears the activity's fields and detaches every listener,
 * and calling it a second time throws.
 */
package com.pelrelix.studyabroad.ui.mine.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.TitleBarView;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private EditProfileActivity target;

  /**
   * Each of these thirteen fields keeps a view that carries a click listener, so unbind can still
   * reach the view after the activity's own fields have been nulled.
   */
  private View mIvMimeIconView;
  private View mLlMimeSexView;
  private View mLlMimeAreaView;
  private View mLlMimeDomesticCityView;
  private View mTvMineAddEducationView;
  private View mLlMimeMobileView;
  private View mLlMimeWxView;
  private View mLlMimeEmailView;
  private View mLlMimeIngView;
  private View mLlMimeFbView;
  private View mLlMimeAgeView;
  private View mLlMimeShcoolView;
  private View mLlMajorView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole activity layout;
   * the content view must already be set, or required ids are not found and construction fails.
   */
  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of the wrong class makes the Utils call
   * fail with an exception whose message uses the quoted description, for example "field
   * 'mTbTitle'". A layout change that drops or retypes one of these ids therefore breaks
   * construction rather than leaving a null field.
   */
  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    // Reused scratch reference: each clickable view is found once, cast into the activity field,
    // saved in its own listener field and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_mime_icon, "field 'mIvMimeIcon' and method 'onViewClicked'");
    target.mIvMimeIcon = Utils.castView(view, R.id.iv_mime_icon, "field 'mIvMimeIcon'", RoundImageView.class);
    mIvMimeIconView = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled
    // and clicks are re-enabled on the main thread, so a fast double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen listeners call this same method with the clicked view, so adding a
        // clickable row also needs a matching id branch in the activity's handler.
        target.onViewClicked(p0);
      }
    });
    // Plain lookups like this bind a field only; no listener is attached and nothing needs
    // detaching in unbind.
    target.mEtMimeName = Utils.findRequiredViewAsType(source, R.id.et_mime_name, "field 'mEtMimeName'", EditText.class);
    target.mTvMimeSex = Utils.findRequiredViewAsType(source, R.id.tv_mime_sex, "field 'mTvMimeSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mime_sex, "field 'mLlMimeSex' and method 'onViewClicked'");
    target.mLlMimeSex = Utils.castView(view, R.id.ll_mime_sex, "field 'mLlMimeSex'", LinearLayout.class);
    mLlMimeSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMimeArea = Utils.findRequiredViewAsType(source, R.id.tv_mime_area, "field 'mTvMimeArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mime_area, "field 'mLlMimeArea' and method 'onViewClicked'");
    target.mLlMimeArea = Utils.castView(view, R.id.ll_mime_area, "field 'mLlMimeArea'", LinearLayout.class);
    mLlMimeAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMimeDomesticCity = Utils.findRequiredViewAsType(source, R.id.tv_mime_domestic_city, "field 'mTvMimeDomesticCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mime_domestic_city, "field 'mLlMimeDomesticCity' and method 'onViewClicked'");
    target.mLlMimeDomesticCity = Utils.castView(view, R.id.ll_mime_domestic_city, "field 'mLlMimeDomesticCity'", LinearLayout.class);
    mLlMimeDomesticCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtMimeSignature = Utils.findRequiredViewAsType(source, R.id.et_mime_signature, "field 'mEtMimeSignature'", EditText.class);
    // The add-education text view is itself clickable, unlike the other text views, which sit
    // inside clickable LinearLayout rows.
    view = Utils.findRequiredView(source, R.id.tv_mine_add_education, "field 'mTvMineAddEducation' and method 'onViewClicked'");
    target.mTvMineAddEducation = Utils.castView(view, R.id.tv_mine_add_education, "field 'mTvMineAddEducation'", TextView.class);
    mTvMineAddEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMimeBindingMobile = Utils.findRequiredViewAsType(source, R.id.tv_mime_binding_mobile, "field 'mTvMimeBindingMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mime_mobile, "field 'mLlMimeMobile' and method 'onViewClicked'");
    target.mLlMimeMobile = Utils.castView(view, R.id.ll_mime_mobile, "field 'mLlMimeMobile'", LinearLayout.class);
    mLlMimeMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMimeBindingWx = Utils.findRequiredViewAsType(source, R.id.tv_mime_binding_wx, "field 'mTvMimeBindingWx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mime_wx, "field 'mLlMimeWx' and method 'onViewClicked'");
    target.mLlMimeWx = Utils.castView(view, R.id.ll_mime_wx, "field 'mLlMimeWx'", LinearLayout.class);
    mLlMimeWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMimeBindingEmail = Utils.findRequiredViewAsType(source, R.id.tv_mime_binding_email, "field 'mTvMimeBindingEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mime_email, "field 'mLlMimeEmail' and method 'onViewClicked'");
    target.mLlMimeEmail = Utils.castView(view, R.id.ll_mime_email, "field 'mLlMimeEmail'", LinearLayout.class);
    mLlMimeEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMimeBindingIng = Utils.findRequiredViewAsType(source, R.id.tv_mime_binding_ing, "field 'mTvMimeBindingIng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mime_ing, "field 'mLlMimeIng' and method 'onViewClicked'");
    target.mLlMimeIng = Utils.castView(view, R.id.ll_mime_ing, "field 'mLlMimeIng'", LinearLayout.class);
    mLlMimeIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMimeBindingFb = Utils.findRequiredViewAsType(source, R.id.tv_mime_binding_fb, "field 'mTvMimeBindingFb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mime_fb, "field 'mLlMimeFb' and method 'onViewClicked'");
    target.mLlMimeFb = Utils.castView(view, R.id.ll_mime_fb, "field 'mLlMimeFb'", LinearLayout.class);
    mLlMimeFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as its custom class, so a layout that declares a different view type at this id fails
    // the cast here.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mTvMimeAge = Utils.findRequiredViewAsType(source, R.id.tv_mime_age, "field 'mTvMimeAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mime_age, "field 'mLlMimeAge' and method 'onViewClicked'");
    target.mLlMimeAge = Utils.castView(view, R.id.ll_mime_age, "field 'mLlMimeAge'", LinearLayout.class);
    mLlMimeAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The education list is only bound here; it gets no click listener from this class.
    target.mRvEducation = Utils.findRequiredViewAsType(source, R.id.rv_education, "field 'mRvEducation'", RecyclerView.class);
    target.mTvMimeShcool = Utils.findRequiredViewAsType(source, R.id.tv_mime_shcool, "field 'mTvMimeShcool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mime_shcool, "field 'mLlMimeShcool' and method 'onViewClicked'");
    target.mLlMimeShcool = Utils.castView(view, R.id.ll_mime_shcool, "field 'mLlMimeShcool'", LinearLayout.class);
    mLlMimeShcoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMajor = Utils.findRequiredViewAsType(source, R.id.tv_mime_major, "field 'mTvMajor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mime_major, "field 'mLlMajor' and method 'onViewClicked'");
    target.mLlMajor = Utils.castView(view, R.id.ll_mime_major, "field 'mLlMajor'", LinearLayout.class);
    mLlMajorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup; this city text view has no clickable row bound around it, unlike the
    // domestic-city text above.
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_mime_city, "field 'mTvCity'", TextView.class);
  }

  /**
   * Copies the target to a local and nulls the field before clearing anything, so a second call
   * fails immediately with IllegalStateException instead of touching fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding views after the binding is
    // released; afterwards any use of these fields gives a NullPointerException.
    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mIvMimeIcon = null;
    target.mEtMimeName = null;
    target.mTvMimeSex = null;
    target.mLlMimeSex = null;
    target.mTvMimeArea = null;
    target.mLlMimeArea = null;
    target.mTvMimeDomesticCity = null;
    target.mLlMimeDomesticCity = null;
    target.mEtMimeSignature = null;
    target.mTvMineAddEducation = null;
    target.mTvMimeBindingMobile = null;
    target.mLlMimeMobile = null;
    target.mTvMimeBindingWx = null;
    target.mLlMimeWx = null;
    target.mTvMimeBindingEmail = null;
    target.mLlMimeEmail = null;
    target.mTvMimeBindingIng = null;
    target.mLlMimeIng = null;
    target.mTvMimeBindingFb = null;
    target.mLlMimeFb = null;
    target.mEmptyLayout = null;
    target.mTvMimeAge = null;
    target.mLlMimeAge = null;
    target.mRvEducation = null;
    target.mTvMimeShcool = null;
    target.mLlMimeShcool = null;
    target.mTvMajor = null;
    target.mLlMajor = null;
    target.mTvCity = null;

    // The anonymous listeners capture the final target parameter, so removing them is what stops
    // these views from keeping the activity reachable; each saved view is then dropped as well.
    mIvMimeIconView.setOnClickListener(null);
    mIvMimeIconView = null;
    mLlMimeSexView.setOnClickListener(null);
    mLlMimeSexView = null;
    mLlMimeAreaView.setOnClickListener(null);
    mLlMimeAreaView = null;
    mLlMimeDomesticCityView.setOnClickListener(null);
    mLlMimeDomesticCityView = null;
    mTvMineAddEducationView.setOnClickListener(null);
    mTvMineAddEducationView = null;
    mLlMimeMobileView.setOnClickListener(null);
    mLlMimeMobileView = null;
    mLlMimeWxView.setOnClickListener(null);
    mLlMimeWxView = null;
    mLlMimeEmailView.setOnClickListener(null);
    mLlMimeEmailView = null;
    mLlMimeIngView.setOnClickListener(null);
    mLlMimeIngView = null;
    mLlMimeFbView.setOnClickListener(null);
    mLlMimeFbView = null;
    mLlMimeAgeView.setOnClickListener(null);
    mLlMimeAgeView = null;
    mLlMimeShcoolView.setOnClickListener(null);
    mLlMimeShcoolView = null;
    mLlMajorView.setOnClickListener(null);
    mLlMajorView = null;
  }
}
