/*
 * Connects EasySearchActivity's annotated fields to the views of its layout: each id is looked up
 * under a root view, checked for type where a class is given, and assigned to the activity. The
 * cancel text also gets a click listener that forwards to onViewClicked. unbind reverses all of
 * it, nulling every field and removing that listener, and may be called only once.
 */
package com.pelrelix.studyabroad.ui.home.easy.serch;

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
import com.pelrelix.studyabroad.view.TitleBarView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EasySearchActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private EasySearchActivity target;

  /**
   * Kept only so unbind can remove the click listener it was given.
   */
  private View cancleView;

  @UiThread
  public EasySearchActivity_ViewBinding(EasySearchActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasySearchActivity_ViewBinding(final EasySearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw with this field description in its message; the AsType
    // lookups also fail when the view is of another class.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mRvEasy = Utils.findRequiredViewAsType(source, R.id.rv_easy, "field 'mRvEasy'", RecyclerView.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_easy_search, "field 'mLlSearch'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mTflHotword = Utils.findRequiredViewAsType(source, R.id.tfl_saey_hotword, "field 'mTflHotword'", TagFlowLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_easy_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_easy_search_cancle, "field 'mTvCancle' and method 'onViewClicked'");
    target.mTvCancle = Utils.castView(view, R.id.tv_easy_search_cancle, "field 'mTvCancle'", TextView.class);
    cancleView = view;
    // Clicks that follow one another too closely are dropped; the clicked view is passed on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_easy_search_title, "field 'mTvTitle'", TextView.class);
    target.mTvNodata = Utils.findRequiredViewAsType(source, R.id.tv_easy_search_nodata, "field 'mTvNodata'", TextView.class);
    target.mLlNodata = Utils.findRequiredViewAsType(source, R.id.ll_easy_search_nodata, "field 'mLlNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EasySearchActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mRvEasy = null;
    target.mLlSearch = null;
    target.mRefreshLayout = null;
    target.mEmptyLayout = null;
    target.mTflHotword = null;
    target.mEtSearch = null;
    target.mTvCancle = null;
    target.mTvTitle = null;
    target.mTvNodata = null;
    target.mLlNodata = null;

    // The listener is removed so the view stops holding the anonymous class and, through it, the
    // activity.
    cancleView.setOnClickListener(null);
    cancleView = null;
  }
}
