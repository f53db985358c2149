/*
 * Connects CircleEasyaFragment's view fields and its click handler to views found under the given
 * root, and undoes this on unbind. The constructor looks up each required view, casts the ones
 * held in fields, and routes clicks on four views to onViewClicked. Those clickable views are also
 * kept in this class's own fields so that unbind can remove their listeners. unbind may run only
 * once, and a second call throws.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelrelix.studyabroad.R;

public class CircleEasyaFragment_ViewBinding implements Unbinder {
  private CircleEasyaFragment target;

  private View view7f090251;

  private View view7f090518;

  private View view7f090522;

  private View view7f09015c;

  @UiThread
  public CircleEasyaFragment_ViewBinding(final CircleEasyaFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, and the quoted text names the
    // field or method in the error message.
    target.mTlCircle = Utils.findRequiredViewAsType(source, R.id.tl_circle, "field 'mTlCircle'", TabLayout.class);
    target.mVpCircle = Utils.findRequiredViewAsType(source, R.id.vp_circle, "field 'mVpCircle'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_circle_easy_search, "field 'mLlSearch' and method 'onViewClicked'");
    target.mLlSearch = Utils.castView(view, R.id.ll_circle_easy_search, "field 'mLlSearch'", LinearLayout.class);
    view7f090251 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap opens one screen or popup rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_circle_easy_sort, "field 'mTvEasySort' and method 'onViewClicked'");
    target.mTvEasySort = Utils.castView(view, R.id.tv_circle_easy_sort, "field 'mTvEasySort'", TextView.class);
    view7f090518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_circle_note_type, "field 'mTvNoteType' and method 'onViewClicked'");
    target.mTvNoteType = Utils.castView(view, R.id.tv_circle_note_type, "field 'mTvNoteType'", TextView.class);
    view7f090522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The scan image has no field in the fragment, so only its listener is attached and the view
    // is kept in view7f09015c.
    view = Utils.findRequiredView(source, R.id.iv_circle_easy_scannin, "method 'onViewClicked'");
    view7f09015c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleEasyaFragment target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlCircle = null;
    target.mVpCircle = null;
    target.mLlSearch = null;
    target.mTvEasySort = null;
    target.mTvNoteType = null;

    // The listeners are removed so the views no longer reach back to the fragment after unbinding.
    view7f090251.setOnClickListener(null);
    view7f090251 = null;
    view7f090518.setOnClickListener(null);
    view7f090518 = null;
    view7f090522.setOnClickListener(null);
    view7f090522 = null;
    view7f09015c.setOnClickListener(null);
    view7f09015c = null;
  }
}
