/*
 * Connects UserSearchActivity's view fields to its layout and routes clicks on the cancel text,
 * invite row and change text to onViewClicked. The two-argument constructor looks up each id under
 * the given root and assigns the matching field. unbind later clears those fields and removes the
 * three click listeners.
 */
package com.pelrelix.studyabroad.ui.mine.user.serch;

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

public class UserSearchActivity_ViewBinding implements Unbinder {
  private UserSearchActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View view7f0906ad;
  private View view7f0902d1;
  private View view7f0905f3;

  @UiThread
  public UserSearchActivity_ViewBinding(UserSearchActivity target) {
    // Uses the window's decor view as the root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSearchActivity_ViewBinding(final UserSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id isn't in the layout, so a
    // missing or renamed view fails at bind time.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_user_search, "field 'mEtSearch'", EditText.class);
    // Looked up once as a plain View, so the same object both fills the field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_user_search_cancle, "field 'mTvSearchCancle' and method 'onViewClicked'");
    target.mTvSearchCancle = Utils.castView(view, R.id.tv_user_search_cancle, "field 'mTvSearchCancle'", TextView.class);
    view7f0906ad = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread
    // re-enables it, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mRvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'mRvUser'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_search_invite, "field 'mLlInvite' and method 'onViewClicked'");
    target.mLlInvite = Utils.castView(view, R.id.ll_user_search_invite, "field 'mLlInvite'", LinearLayout.class);
    view7f0902d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interest_change, "field 'mTvChange' and method 'onViewClicked'");
    target.mTvChange = Utils.castView(view, R.id.tv_interest_change, "field 'mTvChange'", TextView.class);
    view7f0905f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvInterested = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvInterested'", RecyclerView.class);
    target.mLlUserSearchDefault = Utils.findRequiredViewAsType(source, R.id.ll_user_search_default, "field 'mLlUserSearchDefault'", LinearLayout.class);
    target.mLlInterest = Utils.findRequiredViewAsType(source, R.id.ll_interest, "field 'mLlInterest'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSearchActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so nothing may touch them after
    // unbind.
    target.mViewStatusBar = null;
    target.mEtSearch = null;
    target.mTvSearchCancle = null;
    target.mEmptyLayout = null;
    target.mRvUser = null;
    target.mRefreshLayout = null;
    target.mTbTitle = null;
    target.mLlInvite = null;
    target.mTvChange = null;
    target.mRvInterested = null;
    target.mLlUserSearchDefault = null;
    target.mLlInterest = null;

    // The listeners are removed as well, so the views no longer hold anonymous listeners that
    // reference the activity.
    view7f0906ad.setOnClickListener(null);
    view7f0906ad = null;
    view7f0902d1.setOnClickListener(null);
    view7f0902d1 = null;
    view7f0905f3.setOnClickListener(null);
    view7f0905f3 = null;
  }
}
