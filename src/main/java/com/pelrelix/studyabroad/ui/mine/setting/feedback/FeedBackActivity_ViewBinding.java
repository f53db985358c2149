/*
 * ButterKnife binding for FeedBackActivity. It looks up the five bound views by id in the
 * activity's decor view, or in a given source view, and stores them in the activity's fields.
 * Clicks on the submit view go through a debouncing listener to onViewClicked. unbind nulls those
 * fields and removes the listener; it works once and throws after that.
 */
package com.pelrelix.studyabroad.ui.mine.setting.feedback;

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
 * Binds FeedBackActivity's views and routes the submit button to onViewClicked.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * The submit view has no field in the activity, so it is kept here for unbind to clear its
   * listener.
   */
  private View viewTvFeedbackSubmit;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // An activity binds against its whole window, so any view in the layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // The status-bar spacer is bound as a plain View, so no type cast is checked.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'mEtContent'", EditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_feedback_num, "field 'mTvNum'", TextView.class);
    target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_feedback_contact, "field 'mEtContact'", EditText.class);
    // Submit must exist in the layout even though no activity field holds it, because it is looked
    // up as required.
    view = Utils.findRequiredView(source, R.id.tv_feedback_submit, "method 'onViewClicked'");
    viewTvFeedbackSubmit = view;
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
    FeedBackActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mEtContent = null;
    target.mTvNum = null;
    target.mEtContact = null;

    viewTvFeedbackSubmit.setOnClickListener(null);
    viewTvFeedbackSubmit = null;
  }
}
