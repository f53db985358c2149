/*
 * Connects HomeSchoolActivity's annotated fields to views found by id and routes clicks on the
 * cancel text to onViewClicked. The constructor looks up every view as required, and unbind
 * releases them and the click listener, once only.
 */
package com.pelrelix.studyabroad.ui.home.school;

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

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;

public class HomeSchoolActivity_ViewBinding implements Unbinder {
  private HomeSchoolActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View view2131297765;

  @UiThread
  public HomeSchoolActivity_ViewBinding(HomeSchoolActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSchoolActivity_ViewBinding(final HomeSchoolActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails at bind time with a
    // message naming the field.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mRvSchool = Utils.findRequiredViewAsType(source, R.id.rv_school, "field 'mRvSchool'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_home_school_search, "field 'mEtSearch'", EditText.class);
    View view2131297765 = Utils.findRequiredView(source, R.id.tv_home_school_search_cancle, "field 'mTvSearchCancle' and method 'onViewClicked'");
    target.mTvSearchCancle = Utils.castView(view2131297765, R.id.tv_home_school_search_cancle, "field 'mTvSearchCancle'", TextView.class);
    this.view2131297765 = view2131297765;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling onViewClicked.
    view2131297765.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_home_school_search, "field 'mLlSearch'", LinearLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSchoolActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mRvSchool = null;
    target.mEtSearch = null;
    target.mTvSearchCancle = null;
    target.mLlSearch = null;
    target.mEmptyLayout = null;

    // Removing the listener drops its reference to the activity.
    view2131297765.setOnClickListener(null);
    view2131297765 = null;
  }
}
