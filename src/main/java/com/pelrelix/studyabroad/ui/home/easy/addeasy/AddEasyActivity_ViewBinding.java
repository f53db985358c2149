/*
 * Binds AddEasyActivity's annotated fields to their views by id and sends clicks on the professor
 * and course fields to onViewClicked. unbind undoes both, and a second call is rejected.
 */
package com.pelrelix.studyabroad.ui.home.easy.addeasy;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.TitleBarView;

public class AddEasyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat unbind is detected.
   */
  private AddEasyActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0900ca;

  private View view7f0900c8;

  @UiThread
  public AddEasyActivity_ViewBinding(AddEasyActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEasyActivity_ViewBinding(final AddEasyActivity target, View source) {
    this.target = target;

    View view;
    // The "Required" lookups raise an error if the id is missing or the view has the wrong type,
    // and the quoted text names the field in that error.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.et_addeasy_professor, "field 'mEtProfessor' and method 'onViewClicked'");
    target.mEtProfessor = Utils.castView(view, R.id.et_addeasy_professor, "field 'mEtProfessor'", TextView.class);
    view7f0900ca = view;
    // The debouncing listener drops a second click that comes before the first has been handled,
    // so a double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_addeasy_course_name, "field 'mEtACourseName' and method 'onViewClicked'");
    target.mEtACourseName = Utils.castView(view, R.id.et_addeasy_course_name, "field 'mEtACourseName'", TextView.class);
    view7f0900c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtCourseNumber = Utils.findRequiredViewAsType(source, R.id.et_addeasy_course_number, "field 'mEtCourseNumber'", EditText.class);
    target.mEtAppraise = Utils.findRequiredViewAsType(source, R.id.et_addeasy_appraise, "field 'mEtAppraise'", EditText.class);
    target.mTvAppraiseLength = Utils.findRequiredViewAsType(source, R.id.tv_addeasy_appraise_length, "field 'mTvAppraiseLength'", TextView.class);
    target.mRbEstimate = Utils.findRequiredViewAsType(source, R.id.rb_addeasy_course_estimate, "field 'mRbEstimate'", RatingBar.class);
    target.mRbDifficulty = Utils.findRequiredViewAsType(source, R.id.rb_addeasy_course_difficulty, "field 'mRbDifficulty'", RatingBar.class);
    target.mRbQuality = Utils.findRequiredViewAsType(source, R.id.rb_addeasy_course_quality, "field 'mRbQuality'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEasyActivity target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views after unbinding.
    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mEtProfessor = null;
    target.mEtACourseName = null;
    target.mEtCourseNumber = null;
    target.mEtAppraise = null;
    target.mTvAppraiseLength = null;
    target.mRbEstimate = null;
    target.mRbDifficulty = null;
    target.mRbQuality = null;

    // Removing the listeners drops the views' references to the activity through the click
    // callbacks.
    view7f0900ca.setOnClickListener(null);
    view7f0900ca = null;
    view7f0900c8.setOnClickListener(null);
    view7f0900c8 = null;
  }
}
