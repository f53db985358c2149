/*
 * Butter Knife binding for GroupTimetableFragment: the constructor looks up the grid and the week
 * header in the inflated view and routes header clicks to onViewClicked, and unbind reverses both.
 */
package com.pelrelix.studyabroad.ui.talk.conversation.timetable;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;

public class GroupTimetableFragment_ViewBinding implements Unbinder {
  private GroupTimetableFragment target;

  private View view2131297760;

  @UiThread
  public GroupTimetableFragment_ViewBinding(final GroupTimetableFragment target, View source) {
    this.target = target;

    View view;
    target.mRvTimetable = Utils.findRequiredViewAsType(source, R.id.rv_timetable, "field 'mRvTimetable'", RecyclerView.class);
    // The header is also kept in view2131297760 so that unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_group_week, "field 'mTvWeek' and method 'onViewClicked'");
    target.mTvWeek = Utils.castView(view, R.id.tv_group_week, "field 'mTvWeek'", TextView.class);
    view2131297760 = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupTimetableFragment target = this.target;
    // A second unbind call fails here, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTimetable = null;
    target.mTvWeek = null;

    view2131297760.setOnClickListener(null);
    view2131297760 = null;
  }
}
