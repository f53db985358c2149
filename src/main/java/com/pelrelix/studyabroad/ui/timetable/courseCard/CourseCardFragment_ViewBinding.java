/*
 * Connects CourseCardFragment's fields to the views of its layout and routes taps on eight of them
 * to onViewClicked. The constructor runs when the fragment calls ButterKnife.bind, which looks up
 * each id in the inflated view; unbind later clears the same fields and listeners in one pass.
 * Each click target is also kept in a field of its own so that its listener can be removed.
 */
package com.pelrelix.studyabroad.ui.timetable.courseCard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class CourseCardFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target means the binding has already been released.
   */
  private CourseCardFragment target;

  /**
   * References to the clickable views, held only so that unbind can detach their listeners.
   */
  private View view7f090533;

  private View view7f090532;

  private View view7f090166;

  private View view7f090259;

  private View view7f090258;

  private View view7f090534;

  private View view7f090530;

  private View view7f09009a;

  /**
   * Every lookup is the required form, so the layout must contain each id; a missing view or a
   * view of the wrong type makes binding fail with the field name in the message. Views that have
   * a click handler are found first, cast to their field type, stored, and then given a listener.
   */
  @UiThread
  public CourseCardFragment_ViewBinding(final CourseCardFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_course_card_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.tv_course_card_name, "field 'mTvName'", TextView.class);
    view7f090533 = view;
    // DebouncingOnClickListener ignores a second tap that arrives while the first is still being
    // handled, then passes the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single step.
    target.mTvSpecialty = Utils.findRequiredViewAsType(source, R.id.tv_course_card_specialty, "field 'mTvSpecialty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_course_card_edit, "field 'mTvEdit' and method 'onViewClicked'");
    target.mTvEdit = Utils.castView(view, R.id.tv_course_card_edit, "field 'mTvEdit'", TextView.class);
    view7f090532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_course_card_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_course_card_remind, "field 'mIvRemind' and method 'onViewClicked'");
    target.mIvRemind = Utils.castView(view, R.id.iv_course_card_remind, "field 'mIvRemind'", ImageView.class);
    view7f090166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course_card_time, "field 'mLlTime' and method 'onViewClicked'");
    target.mLlTime = Utils.castView(view, R.id.ll_course_card_time, "field 'mLlTime'", LinearLayout.class);
    view7f090259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvProfessor = Utils.findRequiredViewAsType(source, R.id.tv_course_card_professor, "field 'mTvProfessor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_course_card_professor, "field 'mLlProfessor' and method 'onViewClicked'");
    target.mLlProfessor = Utils.castView(view, R.id.ll_course_card_professor, "field 'mLlProfessor'", LinearLayout.class);
    view7f090258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_course_card_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_course_card_note, "field 'mTvNote' and method 'onViewClicked'");
    target.mTvNote = Utils.castView(view, R.id.tv_course_card_note, "field 'mTvNote'", SuperTextView.class);
    view7f090534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_card_addnote, "field 'mTvAddnote' and method 'onViewClicked'");
    target.mTvAddnote = Utils.castView(view, R.id.tv_course_card_addnote, "field 'mTvAddnote'", SuperTextView.class);
    view7f090530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content, "field 'mContent' and method 'onViewClicked'");
    // The field is typed View, so no cast is needed.
    target.mContent = view;
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCardFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer holds views once its view is gone.
    target.mTvName = null;
    target.mTvSpecialty = null;
    target.mTvEdit = null;
    target.mTvTime = null;
    target.mIvRemind = null;
    target.mLlTime = null;
    target.mTvProfessor = null;
    target.mLlProfessor = null;
    target.mTvAddress = null;
    target.mTvNote = null;
    target.mTvAddnote = null;
    target.mContent = null;
    target.mEmptyLayout = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, which it
    // reaches through target.
    view7f090533.setOnClickListener(null);
    view7f090533 = null;
    view7f090532.setOnClickListener(null);
    view7f090532 = null;
    view7f090166.setOnClickListener(null);
    view7f090166 = null;
    view7f090259.setOnClickListener(null);
    view7f090259 = null;
    view7f090258.setOnClickListener(null);
    view7f090258 = null;
    view7f090534.setOnClickListener(null);
    view7f090534 = null;
    view7f090530.setOnClickListener(null);
    view7f090530 = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
  }
}
