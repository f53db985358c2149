/*
 * Looks up the search screen's views under a root view, stores them in the activity's fields, and
 * routes clicks on the back and cancel image views to the activity's onViewClicked. The
 * one-argument constructor uses the activity window's decor view as that root. unbind clears every
 * field and both listeners set here, and can run only once per binding object.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DiscoverSearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private DiscoverSearchActivity target;

  /**
   * Keeps the back image view so unbind can still remove its listener after the activity's field
   * has been nulled.
   */
  private View view7f090170;

  /**
   * Keeps the cancel image view for the same reason as the back view above.
   */
  private View view7f090178;

  @UiThread
  public DiscoverSearchActivity_ViewBinding(DiscoverSearchActivity target) {
    // Uses the decor view, so the activity's content view must already be set; otherwise the
    // required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoverSearchActivity_ViewBinding(final DiscoverSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent under source, and the quoted field text
    // names the culprit in that error. The AsType variants also cast to the given class.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mRvdiscover = Utils.findRequiredViewAsType(source, R.id.rv_discover, "field 'mRvdiscover'", RecyclerView.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_discover_search, "field 'mLlSearch'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_discover_search, "field 'mEtSearch'", EditText.class);
    target.mTvNodata = Utils.findRequiredViewAsType(source, R.id.tv_discover_search_nodata, "field 'mTvNodata'", TextView.class);
    target.mLlNodata = Utils.findRequiredViewAsType(source, R.id.ll_discover_search_nodata, "field 'mLlNodata'", LinearLayout.class);
    // Looked up once as a plain View so the same instance is cast into the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_discover_back, "field 'mIvDiscoverBack' and method 'onViewClicked'");
    target.mIvDiscoverBack = Utils.castView(view, R.id.iv_discover_back, "field 'mIvDiscoverBack'", ImageView.class);
    view7f090170 = view;
    // The debouncing listener drops further clicks that arrive while an earlier debounced click is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back and cancel share this handler, so it must tell them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_discover_search_cancle, "field 'mIvDiscoverSearchCancle' and method 'onViewClicked'");
    target.mIvDiscoverSearchCancle = Utils.castView(view, R.id.iv_discover_search_cancle, "field 'mIvDiscoverSearchCancle'", ImageView.class);
    view7f090178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_discover_search_title, "field 'mTvSearchTitle'", TextView.class);
    target.mTflHotword = Utils.findRequiredViewAsType(source, R.id.tfl_discover_hotword, "field 'mTflHotword'", TagFlowLayout.class);
    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
    target.mTvHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_discover_history_title, "field 'mTvHistoryTitle'", TextView.class);
    target.mSvHotword = Utils.findRequiredViewAsType(source, R.id.sv_hotword, "field 'mSvHotword'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind hits the guard above even if the clearing below fails.
    this.target = null;

    target.mViewStatusBar = null;
    target.mRvdiscover = null;
    target.mLlSearch = null;
    target.mRefreshLayout = null;
    target.mEmptyLayout = null;
    target.mEtSearch = null;
    target.mTvNodata = null;
    target.mLlNodata = null;
    target.mIvDiscoverBack = null;
    target.mIvDiscoverSearchCancle = null;
    target.mTvSearchTitle = null;
    target.mTflHotword = null;
    target.mRvHistory = null;
    target.mTvHistoryTitle = null;
    target.mSvHotword = null;

    // Listeners are removed through the saved views, because the activity's fields were already
    // nulled above.
    view7f090170.setOnClickListener(null);
    view7f090170 = null;
    view7f090178.setOnClickListener(null);
    view7f090178 = null;
  }
}
