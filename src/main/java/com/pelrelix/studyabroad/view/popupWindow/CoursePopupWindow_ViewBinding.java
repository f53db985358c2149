/*
 * Binds CoursePopupWindow's mLine1 field to the required divider view found in the source view.
 * unbind clears that field and forgets the target.
 */
package com.pelrelix.studyabroad.view.popupWindow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;

public class CoursePopupWindow_ViewBinding implements Unbinder {
  private CoursePopupWindow target;

  @UiThread
  public CoursePopupWindow_ViewBinding(CoursePopupWindow target, View source) {
    this.target = target;

    target.mLine1 = Utils.findRequiredView(source, R.id.line_pop_window_course1, "field 'mLine1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePopupWindow target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLine1 = null;
  }
}
