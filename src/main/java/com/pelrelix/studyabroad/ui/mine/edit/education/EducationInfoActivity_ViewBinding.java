/*
 * Wires EducationInfoActivity's fields to views found under a root view and routes taps on both
 * period fields to onViewClicked, and unbind reverses all of it. The two clickable views are kept
 * in their own fields so their listeners can still be removed after the activity's references are
 * cleared.
 */
package com.pelrelix.studyabroad.ui.mine.edit.education;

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
 * Binds EducationInfoActivity's views; the two period fields go to onViewClicked.
 */
public class EducationInfoActivity_ViewBinding implements Unbinder {
  private EducationInfoActivity target;

  private View viewTvEducationStart;

  private View viewTvEducationEnd;

  @UiThread
  public EducationInfoActivity_ViewBinding(EducationInfoActivity target) {
    // An activity binds against its window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EducationInfoActivity_ViewBinding(final EducationInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed forms throw when the id is missing from the layout or the
    // view has another type, and the message names the field.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mEtSchool = Utils.findRequiredViewAsType(source, R.id.et_education_school, "field 'mEtSchool'", EditText.class);
    target.mEtMajor = Utils.findRequiredViewAsType(source, R.id.et_education_major, "field 'mEtMajor'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_education_start, "field 'mTvStart' and method 'onViewClicked'");
    target.mTvStart = Utils.castView(view, R.id.tv_education_start, "field 'mTvStart'", TextView.class);
    viewTvEducationStart = view;
    // DebouncingOnClickListener drops repeat clicks that come before the first one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_education_end, "field 'mTvEnd' and method 'onViewClicked'");
    target.mTvEnd = Utils.castView(view, R.id.tv_education_end, "field 'mTvEnd'", TextView.class);
    viewTvEducationEnd = view;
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
    EducationInfoActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mEtSchool = null;
    target.mEtMajor = null;
    target.mTvStart = null;
    target.mTvEnd = null;

    // Listeners are removed through the kept views, not through target's fields, which are already
    // null at this point.
    viewTvEducationStart.setOnClickListener(null);
    viewTvEducationStart = null;
    viewTvEducationEnd.setOnClickListener(null);
    viewTvEducationEnd = null;
  }
}
