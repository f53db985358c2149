/*
 * Connects ScanActivity's annotated fields to the views in its layout and sends the back, flash
 * and photo clicks to onViewClicked. The constructor finds each view under the given root and
 * fails if a required one is missing. unbind undoes all of it. The three view fields are kept only
 * so unbind can remove their click listeners.
 */
package com.pelrelix.studyabroad.ui.talk.scan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View view7f090203;

  private View view7f090204;

  private View view7f090205;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    view = Utils.findRequiredView(source, R.id.iv_scan_back, "field 'mIvScanBack' and method 'onViewClicked'");
    target.mIvScanBack = Utils.castView(view, R.id.iv_scan_back, "field 'mIvScanBack'", ImageView.class);
    view7f090203 = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClicked. The
    // same applies to the flash and photo buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlMyContainer = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'mFlMyContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_scan_flash, "field 'mIvScanFlash' and method 'onViewClicked'");
    target.mIvScanFlash = Utils.castView(view, R.id.iv_scan_flash, "field 'mIvScanFlash'", ImageView.class);
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_photo, "field 'mIvScanPhoto' and method 'onViewClicked'");
    target.mIvScanPhoto = Utils.castView(view, R.id.iv_scan_photo, "field 'mIvScanPhoto'", ImageView.class);
    view7f090205 = view;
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
    ScanActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mIvScanBack = null;
    target.mFlMyContainer = null;
    target.mIvScanFlash = null;
    target.mIvScanPhoto = null;

    // Removing the listeners stops the views from keeping references back to the activity.
    view7f090203.setOnClickListener(null);
    view7f090203 = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
    view7f090205.setOnClickListener(null);
    view7f090205 = null;
  }
}
