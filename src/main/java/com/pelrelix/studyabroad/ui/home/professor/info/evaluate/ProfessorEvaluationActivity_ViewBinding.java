/*
 * Connects ProfessorEvaluationActivity's annotated fields to views and sends clicks on the like
 * and dislike labels to its onViewClicked. The one-argument constructor binds against the window's
 * decor view, and the two-argument one does the lookups. unbind nulls the fields, detaches both
 * listeners and throws if run twice.
 */
package com.pelrelix.studyabroad.ui.home.professor.info.evaluate;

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

public class ProfessorEvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ProfessorEvaluationActivity target;

  /**
   * These two keep the like and dislike views so that unbind can remove their listeners.
   */
  private View view7f090669;

  private View view7f090665;

  @UiThread
  public ProfessorEvaluationActivity_ViewBinding(ProfessorEvaluationActivity target) {
    // Searches the whole window, so it must run after setContentView has installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfessorEvaluationActivity_ViewBinding(final ProfessorEvaluationActivity target,
      View source) {
    this.target = target;

    View view;
    // The status bar view is bound as a plain View, so no type check is made for it.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.tv_professor_like, "field 'mTvLike' and method 'onViewClicked'");
    target.mTvLike = Utils.castView(view, R.id.tv_professor_like, "field 'mTvLike'", TextView.class);
    view7f090669 = view;
    // Clicks are debounced before they reach onViewClicked, which picks the like or dislike branch
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_professor_dislike, "field 'mTvDislike' and method 'onViewClicked'");
    target.mTvDislike = Utils.castView(view, R.id.tv_professor_dislike, "field 'mTvDislike'", TextView.class);
    view7f090665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtAppraise = Utils.findRequiredViewAsType(source, R.id.et_professor_appraise, "field 'mEtAppraise'", EditText.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_professor_appraise_length, "field 'mTvLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessorEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mTvLike = null;
    target.mTvDislike = null;
    target.mEtAppraise = null;
    target.mTvLength = null;

    view7f090669.setOnClickListener(null);
    view7f090669 = null;
    view7f090665.setOnClickListener(null);
    view7f090665 = null;
  }
}
