/*
 * Connects GroupCourseCardDetailsFragment's fields to views found by id in its layout. Clicks on
 * the bell, the time row and the professor row all go to onViewClicked, and unbind undoes every
 * step.
 */
package com.pelrelix.studyabroad.ui.talk.conversation.timetable.card.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;

public class GroupCourseCardDetailsFragment_ViewBinding implements Unbinder {
  private GroupCourseCardDetailsFragment target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f0901a2;

  private View view7f09027b;

  private View view7f09027a;

  @UiThread
  public GroupCourseCardDetailsFragment_ViewBinding(final GroupCourseCardDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so the layout
    // and the fields must stay in step.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_group_course_card_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_group_course_card_remind, "field 'mIvRemind' and method 'onViewClicked'");
    target.mIvRemind = Utils.castView(view, R.id.iv_group_course_card_remind, "field 'mIvRemind'", ImageView.class);
    view7f0901a2 = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a double
    // tap opens the reminder flow only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_course_card_time, "field 'mLlTime' and method 'onViewClicked'");
    target.mLlTime = Utils.castView(view, R.id.ll_group_course_card_time, "field 'mLlTime'", LinearLayout.class);
    view7f09027b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvProfessor = Utils.findRequiredViewAsType(source, R.id.tv_group_course_card_professor, "field 'mTvProfessor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_course_card_professor, "field 'mLlProfessor' and method 'onViewClicked'");
    target.mLlProfessor = Utils.castView(view, R.id.ll_group_course_card_professor, "field 'mLlProfessor'", LinearLayout.class);
    view7f09027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_group_course_card_address, "field 'mTvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupCourseCardDetailsFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are set to null so the fragment holds no views after its view is destroyed.
    target.mTvTime = null;
    target.mIvRemind = null;
    target.mLlTime = null;
    target.mTvProfessor = null;
    target.mLlProfessor = null;
    target.mTvAddress = null;

    // Listeners are removed so the views no longer refer to the fragment.
    view7f0901a2.setOnClickListener(null);
    view7f0901a2 = null;
    view7f09027b.setOnClickListener(null);
    view7f09027b = null;
    view7f09027a.setOnClickListener(null);
    view7f09027a = null;
  }
}
