/*
 * Butter Knife binding for GroupCourseCardFragment. The constructor finds each required view in
 * the inflated layout and assigns it to the fragment's field. For the five clickable views, it
 * also keeps the view in its own field and sets a debouncing listener that passes the clicked view
 * to onViewClicked, which tells them apart by id. unbind clears the fragment's fields and then
 * removes those listeners through the kept views.
 */
package com.pelrelix.studyabroad.ui.talk.conversation.timetable.card;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.viewpagerindicator.CirclePageIndicator;

public class GroupCourseCardFragment_ViewBinding implements Unbinder {
  private GroupCourseCardFragment target;

  /**
   * The five view fields below each hold one clickable view so that unbind can detach its
   * listener; they are set in the constructor and nulled in unbind.
   */
  private View view2131296410;

  private View view2131297729;

  private View view2131297728;

  private View view2131297730;

  private View view2131297726;

  @UiThread
  public GroupCourseCardFragment_ViewBinding(final GroupCourseCardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing from the layout,
    // naming the field in the message.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.content, "field 'mContent' and method 'onViewClicked'");
    // mContent stays a plain View, so no cast is needed.
    target.mContent = view;
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners pass the clicked view, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_course_card_name, "field 'mTvName' and method 'onViewClicked'");
    // castView checks the view's type and throws with the field description if the view is not a
    // TextView.
    target.mTvName = Utils.castView(view, R.id.tv_group_course_card_name, "field 'mTvName'", TextView.class);
    view2131297729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvSpecialty, mVpDetails and mCpDetails have no click handler and are only assigned.
    target.mTvSpecialty = Utils.findRequiredViewAsType(source, R.id.tv_group_course_card_specialty, "field 'mTvSpecialty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_group_course_card_edit, "field 'mTvEdit' and method 'onViewClicked'");
    target.mTvEdit = Utils.castView(view, R.id.tv_group_course_card_edit, "field 'mTvEdit'", TextView.class);
    view2131297728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVpDetails = Utils.findRequiredViewAsType(source, R.id.vp_group_course_card_details, "field 'mVpDetails'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_group_course_card_note, "field 'mTvNote' and method 'onViewClicked'");
    target.mTvNote = Utils.castView(view, R.id.tv_group_course_card_note, "field 'mTvNote'", SuperTextView.class);
    view2131297730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_course_card_addnote, "field 'mTvAddnote' and method 'onViewClicked'");
    target.mTvAddnote = Utils.castView(view, R.id.tv_group_course_card_addnote, "field 'mTvAddnote'", SuperTextView.class);
    view2131297726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCpDetails = Utils.findRequiredViewAsType(source, R.id.cp_group_course_card_details, "field 'mCpDetails'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupCourseCardFragment target = this.target;
    // Unbinding twice fails here, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
    target.mContent = null;
    target.mTvName = null;
    target.mTvSpecialty = null;
    target.mTvEdit = null;
    target.mVpDetails = null;
    target.mTvNote = null;
    target.mTvAddnote = null;
    target.mCpDetails = null;

    // The listeners are removed through the kept views, since the fragment's fields have already
    // been nulled.
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131297729.setOnClickListener(null);
    view2131297729 = null;
    view2131297728.setOnClickListener(null);
    view2131297728 = null;
    view2131297730.setOnClickListener(null);
    view2131297730 = null;
    view2131297726.setOnClickListener(null);
    view2131297726 = null;
  }
}
