/*
 * Binds ChoiceCircleActivity's views and clicks by id, in the form ButterKnife uses. The
 * constructor looks up each view under source and stores it in the target's fields, and it fails
 * if an id is missing or a view has the wrong type. The two text views also get debounced click
 * listeners that forward to onViewClicked. unbind later nulls every field, removes both listeners
 * and clears target, so it can run only once.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.choice;

import android.view.View;
import android.widget.EditText;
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

public class ChoiceCircleActivity_ViewBinding implements Unbinder {
  private ChoiceCircleActivity target;

  private View view2131297552;

  private View view2131297551;

  @UiThread
  public ChoiceCircleActivity_ViewBinding(ChoiceCircleActivity target) {
    // The one-argument form searches from the window's decor view, so it works only after
    // setContentView has installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceCircleActivity_ViewBinding(final ChoiceCircleActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvSearchList = Utils.findRequiredViewAsType(source, R.id.rv_choice_list, "field 'mRvSearchList'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_choice_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_choice_nochoice, "field 'mTvNochoice' and method 'onViewClicked'");
    target.mTvNochoice = Utils.castView(view, R.id.tv_choice_nochoice, "field 'mTvNochoice'", TextView.class);
    // The clickable views are kept here so that unbind can remove their listeners after the target
    // fields are cleared.
    view2131297552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice_cancle, "field 'mTvChoiceCancle' and method 'onViewClicked'");
    target.mTvChoiceCancle = Utils.castView(view, R.id.tv_choice_cancle, "field 'mTvChoiceCancle'", TextView.class);
    view2131297551 = view;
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
    ChoiceCircleActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mEmptyLayout = null;
    target.mRvList = null;
    target.mRefreshLayout = null;
    target.mRvSearchList = null;
    target.mEtSearch = null;
    target.mTvNochoice = null;
    target.mTvChoiceCancle = null;

    view2131297552.setOnClickListener(null);
    view2131297552 = null;
    view2131297551.setOnClickListener(null);
    view2131297551 = null;
  }
}
