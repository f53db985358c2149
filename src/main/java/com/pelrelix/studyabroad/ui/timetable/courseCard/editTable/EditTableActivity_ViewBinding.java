/*
 * Connects EditTableActivity's annotated view fields to the views in its layout and wires the
 * delete button's click to onViewClicked; unbind reverses all of it. The one-argument constructor
 * uses the window's decor view as its root, so it only works after setContentView has put the
 * layout in place.
 */
package com.pelrelix.studyabroad.ui.timetable.courseCard.editTable;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.TitleBarView;

public class EditTableActivity_ViewBinding implements Unbinder {
  private EditTableActivity target;

  private View delView;

  @UiThread
  public EditTableActivity_ViewBinding(EditTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTableActivity_ViewBinding(final EditTableActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the layout lacks that id, so a
    // layout change shows up at bind time.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_edit_table_name, "field 'mTvName'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_edit_table_number, "field 'mTvNumber'", TextView.class);
    target.mTvTeach = Utils.findRequiredViewAsType(source, R.id.tv_edit_table_teach, "field 'mTvTeach'", TextView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_edit_table_container, "field 'mLlContainer'", LinearLayout.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_table_del, "field 'mTvDel' and method 'onViewClicked'");
    target.mTvDel = Utils.castView(view, R.id.tv_edit_table_del, "field 'mTvDel'", SuperTextView.class);
    // The view is kept so that unbind can remove its listener.
    delView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap opens the week picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTableActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mTvName = null;
    target.mTvNumber = null;
    target.mTvTeach = null;
    target.mLlContainer = null;
    target.mScrollview = null;
    target.mTvDel = null;

    // Removing the listener stops the button from holding a callback into the destroyed Activity.
    delView.setOnClickListener(null);
    delView = null;
  }
}
