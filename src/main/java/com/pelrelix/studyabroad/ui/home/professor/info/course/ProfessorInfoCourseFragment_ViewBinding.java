/*
 * Connects ProfessorInfoCourseFragment's annotated fields to views inside the given source view,
 * and routes clicks on the add-group button and the course row to its onViewClicked. The
 * constructor looks up each view by id. unbind reverses that work: it nulls the fields, removes
 * both click listeners and refuses a second call.
 */
package com.pelrelix.studyabroad.ui.home.professor.info.course;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelrelix.studyabroad.R;

public class ProfessorInfoCourseFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ProfessorInfoCourseFragment target;

  /**
   * These two hold the add-group view and the course row so that unbind can detach their click
   * listeners.
   */
  private View view7f090658;

  private View view7f0902c1;

  @UiThread
  public ProfessorInfoCourseFragment_ViewBinding(final ProfessorInfoCourseFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, and the quoted text goes into the message.
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_proessor_course_number, "field 'mTvNumber'", TextView.class);
    target.mTvDifficulty = Utils.findRequiredViewAsType(source, R.id.tv_proessor_course_difficulty, "field 'mTvDifficulty'", TextView.class);
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_proessor_course_like_num, "field 'mTvLikeNum'", TextView.class);
    target.mRvImage = Utils.findRequiredViewAsType(source, R.id.rv_professor_image, "field 'mRvImage'", RecyclerView.class);
    target.mTvTurnout = Utils.findRequiredViewAsType(source, R.id.tv_proessor_course_turnout, "field 'mTvTurnout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_proessor_course_add_group, "field 'mTvAddGroup' and method 'onViewClicked'");
    target.mTvAddGroup = Utils.castView(view, R.id.tv_proessor_course_add_group, "field 'mTvAddGroup'", SuperTextView.class);
    view7f090658 = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to onViewClicked,
    // which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNoTurnout = Utils.findRequiredViewAsType(source, R.id.tv_proessor_course_no_turnout, "field 'mTvNoTurnout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_professor_info_course, "method 'onViewClicked'");
    view7f0902c1 = view;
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
    ProfessorInfoCourseFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNumber = null;
    target.mTvDifficulty = null;
    target.mTvLikeNum = null;
    target.mRvImage = null;
    target.mTvTurnout = null;
    target.mTvAddGroup = null;
    target.mTvNoTurnout = null;

    view7f090658.setOnClickListener(null);
    view7f090658 = null;
    view7f0902c1.setOnClickListener(null);
    view7f0902c1 = null;
  }
}
