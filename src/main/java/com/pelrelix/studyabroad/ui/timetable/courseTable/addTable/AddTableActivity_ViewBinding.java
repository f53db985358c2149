/*
 * Connects AddTableActivity's annotated fields and click handlers to the views of its layout, and
 * clears them again on unbind. The constructor looks up each required view in the source view,
 * casting where a type is needed, and keeps the three clickable views so their listeners can be
 * removed later. The add button calls onViewClicked(), while the name and professor views both
 * call onViewClicked(View) with the tapped view. unbind may run once; a second call throws because
 * target is already null.
 */
package com.pelrelix.studyabroad.ui.timetable.courseTable.addTable;

import android.view.View;
import android.widget.EditText;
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

public class AddTableActivity_ViewBinding implements Unbinder {
  private AddTableActivity target;

  private View view2131297688;

  private View view2131297690;

  private View view2131297691;

  @UiThread
  public AddTableActivity_ViewBinding(AddTableActivity target) {
    // Uses the window's decor view as root, so views are found anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTableActivity_ViewBinding(final AddTableActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing from the layout or has
    // another type.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_editing_easy_container, "field 'mLlContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_editing_easy_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_editing_easy_add, "field 'mTvAdd'", SuperTextView.class);
    view2131297688 = view;
    // Debouncing drops repeat taps that arrive before the current click has been handled, so one
    // tap adds one row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_editing_easy_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.tv_editing_easy_name, "field 'mTvName'", TextView.class);
    view2131297690 = view;
    // Name and professor share onViewClicked(View), which switches on the passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_editing_easy_number, "field 'mEtNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_editing_easy_teach, "field 'mTvTeach' and method 'onViewClicked'");
    target.mTvTeach = Utils.castView(view, R.id.tv_editing_easy_teach, "field 'mTvTeach'", TextView.class);
    view2131297691 = view;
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
    AddTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail the check above.
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mLlContainer = null;
    target.mTvAdd = null;
    target.mScrollview = null;
    target.mTvName = null;
    target.mEtNumber = null;
    target.mTvTeach = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    view2131297688.setOnClickListener(null);
    view2131297688 = null;
    view2131297690.setOnClickListener(null);
    view2131297690 = null;
    view2131297691.setOnClickListener(null);
    view2131297691 = null;
  }
}
