/*
 * Binds the course search screen's views to the activity's fields and its cancel text to
 * onViewClicked, using ButterKnife's lookups. Each lookup throws when the layout lacks the id or
 * the view has the wrong type. unbind clears every field and the click listener, so the activity
 * no longer holds the views, and calling it twice throws.
 */
package com.pelrelix.studyabroad.ui.home.easy.addeasy.course;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class AddEasyCourseActivity_ViewBinding implements Unbinder {
  private AddEasyCourseActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View view7f0904f1;

  @UiThread
  public AddEasyCourseActivity_ViewBinding(AddEasyCourseActivity target) {
    // Without a given root, views are looked up under the window's decor view, so setContentView
    // must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEasyCourseActivity_ViewBinding(final AddEasyCourseActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mEtCourse = Utils.findRequiredViewAsType(source, R.id.et_addeasy_course, "field 'mEtCourse'", EditText.class);
    target.mLlEasySearch = Utils.findRequiredViewAsType(source, R.id.ll_easy_search, "field 'mLlEasySearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_addeasy_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_addeasy_cancel, "field 'mTvCancel'", TextView.class);
    view7f0904f1 = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mRvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'mRvCourse'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mTvSearchSum = Utils.findRequiredViewAsType(source, R.id.tv_addeasy_search_sum, "field 'mTvSearchSum'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEasyCourseActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mEtCourse = null;
    target.mLlEasySearch = null;
    target.mTvCancel = null;
    target.mRvCourse = null;
    target.mEmptyLayout = null;
    target.mTvSearchSum = null;
    target.mRefreshLayout = null;

    view7f0904f1.setOnClickListener(null);
    view7f0904f1 = null;
  }
}
