/*
 * Connects AddEasyProfessorActivity's view fields to views in its layout by id, and routes clicks
 * on the cancel text view to onViewClicked through ButterKnife's debouncing listener. The
 * one-argument constructor searches the window's decor view. unbind clears every bound field and
 * removes the click listener, and it can run only once.
 */
package com.pelrelix.studyabroad.ui.home.easy.addeasy.professor;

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

public class AddEasyProfessorActivity_ViewBinding implements Unbinder {
  private AddEasyProfessorActivity target;

  /**
   * Keeps the cancel view so that unbind can remove the click listener it set.
   */
  private View view7f0904f1;

  @UiThread
  public AddEasyProfessorActivity_ViewBinding(AddEasyProfessorActivity target) {
    // Uses the whole window's view tree as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEasyProfessorActivity_ViewBinding(final AddEasyProfessorActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the given field description if the id is not in the layout.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mEtProfessor = Utils.findRequiredViewAsType(source, R.id.et_addeasy_professor, "field 'mEtProfessor'", EditText.class);
    target.mLlEasySearch = Utils.findRequiredViewAsType(source, R.id.ll_easy_search, "field 'mLlEasySearch'", LinearLayout.class);
    // The cancel view is looked up once and used both for the mTvCancel field and for the click
    // wiring.
    view = Utils.findRequiredView(source, R.id.tv_addeasy_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_addeasy_cancel, "field 'mTvCancel'", TextView.class);
    view7f0904f1 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks arriving in quick succession, so a
    // rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRvProfessor = Utils.findRequiredViewAsType(source, R.id.rv_professor, "field 'mRvProfessor'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mTvSearchSum = Utils.findRequiredViewAsType(source, R.id.tv_addeasy_search_sum, "field 'mTvSearchSum'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEasyProfessorActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mEtProfessor = null;
    target.mLlEasySearch = null;
    target.mTvCancel = null;
    target.mRvProfessor = null;
    target.mEmptyLayout = null;
    target.mTvSearchSum = null;
    target.mRefreshLayout = null;

    // Removes the listener so the cancel view no longer holds the activity.
    view7f0904f1.setOnClickListener(null);
    view7f0904f1 = null;
  }
}
