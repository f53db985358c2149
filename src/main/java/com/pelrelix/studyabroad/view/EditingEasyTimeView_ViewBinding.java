/*
 * ButterKnife binding for EditingEasyTimeView. The constructor looks up each annotated child in
 * the source view, stores it in the target's fields, and wires the delete, weeks and time views to
 * the target's onViewClicked through debouncing listeners. unbind reverses this once, clearing the
 * fields and those three listeners so the views no longer call back into the target.
 */
package com.pelrelix.studyabroad.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;

public class EditingEasyTimeView_ViewBinding implements Unbinder {
  private EditingEasyTimeView target;

  /**
   * The three clickable views are kept here only so unbind can detach their listeners.
   */
  private View view2131297689;

  private View view2131296886;

  private View view2131296885;

  @UiThread
  public EditingEasyTimeView_ViewBinding(EditingEasyTimeView target) {
    // Uses the target itself as the lookup root, the case used when the view binds its own
    // inflated hierarchy.
    this(target, target);
  }

  @UiThread
  public EditingEasyTimeView_ViewBinding(final EditingEasyTimeView target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_editing_easy_title, "field 'mTvTitle'", TextView.class);
    // findRequiredView throws with this description if the id is missing from the inflated layout,
    // so the layout and the bound fields must stay in step.
    view = Utils.findRequiredView(source, R.id.tv_editing_easy_delete, "field 'mTvDelete' and method 'onViewClicked'");
    target.mTvDelete = Utils.castView(view, R.id.tv_editing_easy_delete, "field 'mTvDelete'", TextView.class);
    view2131297689 = view;
    // The debouncing listener ignores clicks that arrive before a previous click has finished
    // posting, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWeeks = Utils.findRequiredViewAsType(source, R.id.tv_editing_easy_weeks, "field 'mTvWeeks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_editing_easy_weeks, "field 'mLlWeeks' and method 'onViewClicked'");
    target.mLlWeeks = Utils.castView(view, R.id.ll_editing_easy_weeks, "field 'mLlWeeks'", LinearLayout.class);
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_editing_easy_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_editing_easy_time, "field 'mLlTime' and method 'onViewClicked'");
    target.mLlTime = Utils.castView(view, R.id.ll_editing_easy_time, "field 'mLlTime'", LinearLayout.class);
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_editing_easy_address, "field 'mEtAddress'", EditText.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_editing_easy_address, "field 'mLlAddress'", LinearLayout.class);
    target.mTvWhatday = Utils.findRequiredViewAsType(source, R.id.tv_editing_easy_whatday, "field 'mTvWhatday'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditingEasyTimeView target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDelete = null;
    target.mTvWeeks = null;
    target.mLlWeeks = null;
    target.mTvTime = null;
    target.mLlTime = null;
    target.mEtAddress = null;
    target.mLlAddress = null;
    target.mTvWhatday = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the target.
    view2131297689.setOnClickListener(null);
    view2131297689 = null;
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
  }
}
