/*
 * Butterknife binding for CourseTableFragment. The constructor finds the two RecyclerViews and the
 * seven day-column layouts in the inflated view and writes them into the fragment's fields. unbind
 * sets those fields back to null.
 */
package com.pelrelix.studyabroad.ui.timetable.courseTable;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;

public class CourseTableFragment_ViewBinding implements Unbinder {
  private CourseTableFragment target;

  @UiThread
  public CourseTableFragment_ViewBinding(CourseTableFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout without these views fails at bind time.
    target.mRvWeek = Utils.findRequiredViewAsType(source, R.id.rv_week, "field 'mRvWeek'", RecyclerView.class);
    target.mRvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'mRvDate'", RecyclerView.class);
    // List order follows ll_week_day_0 to ll_week_day_6, which initCourse indexes by week_day.
    target.mWeekViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ll_week_day_0, "field 'mWeekViews'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_week_day_1, "field 'mWeekViews'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_week_day_2, "field 'mWeekViews'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_week_day_3, "field 'mWeekViews'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_week_day_4, "field 'mWeekViews'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_week_day_5, "field 'mWeekViews'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_week_day_6, "field 'mWeekViews'", RelativeLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTableFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvWeek = null;
    target.mRvDate = null;
    target.mWeekViews = null;
  }
}
