/*
 * Connects the annotated fields of SchoolInfoActivity to views in its layout and routes clicks on
 * four of those views to onViewClicked. The constructor looks up every view once. unbind later
 * clears those fields and the click listeners, and it may run only once.
 */
package com.pelrelix.studyabroad.ui.register.schoolinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.TitleBarView;

public class SchoolInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private SchoolInfoActivity target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View viewCity;

  private View viewSchool;

  private View viewNext;

  private View viewMajor;

  @UiThread
  public SchoolInfoActivity_ViewBinding(SchoolInfoActivity target) {
    // When no source is given, views are searched in the window's decor view, which holds the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolInfoActivity_ViewBinding(final SchoolInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is absent from the layout,
    // so the layout ids and the field bindings must stay in step.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_school_info_city, "field 'mTvCity'", TextView.class);
    // The city row, school field, Next button and major row follow one pattern: find the view,
    // cast it to the field type, remember it, then attach a listener that forwards the click to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_school_info_city, "field 'mLlCity' and method 'onViewClicked'");
    target.mLlCity = Utils.castView(view, R.id.ll_school_info_city, "field 'mLlCity'", LinearLayout.class);
    viewCity = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession after one has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_school_info_school, "field 'mEtSchool' and method 'onViewClicked'");
    target.mEtSchool = Utils.castView(view, R.id.et_school_info_school, "field 'mEtSchool'", TextView.class);
    viewSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_school_info_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_school_info_next, "field 'mTvNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMajor = Utils.findRequiredViewAsType(source, R.id.tv_school_info_major, "field 'mTvMajor'", TextView.class);
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_school_info_province, "field 'mTvProvince'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_school_info_major, "field 'mLlSchoolInfoMajor' and method 'onViewClicked'");
    target.mLlSchoolInfoMajor = Utils.castView(view, R.id.ll_school_info_major, "field 'mLlSchoolInfoMajor'", LinearLayout.class);
    viewMajor = view;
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
    SchoolInfoActivity target = this.target;
    // A second call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mTvCity = null;
    target.mLlCity = null;
    target.mEtSchool = null;
    target.mTvNext = null;
    target.mTvMajor = null;
    target.mTvProvince = null;
    target.mLlSchoolInfoMajor = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // listener classes.
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewSchool.setOnClickListener(null);
    viewSchool = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewMajor.setOnClickListener(null);
    viewMajor = null;
  }
}
