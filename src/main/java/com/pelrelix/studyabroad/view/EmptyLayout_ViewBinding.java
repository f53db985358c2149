/*
 * Binds EmptyLayout's child views by id and routes clicks on the network-error text to its onClick
 * through a debouncing listener. unbind may run once: it clears the bound fields and removes that
 * listener, and a second call throws IllegalStateException.
 */
package com.pelrelix.studyabroad.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;

public class EmptyLayout_ViewBinding implements Unbinder {
  private EmptyLayout target;

  /**
   * Kept only so unbind can detach the error text's click listener.
   */
  private View view2131297832;

  @UiThread
  public EmptyLayout_ViewBinding(EmptyLayout target) {
    this(target, target);
  }

  @UiThread
  public EmptyLayout_ViewBinding(final EmptyLayout target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_net_error, "field 'mTvEmptyMessage' and method 'onClick'");
    target.mTvEmptyMessage = Utils.castView(view, R.id.tv_net_error, "field 'mTvEmptyMessage'", TextView.class);
    view2131297832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvNotData = Utils.findRequiredViewAsType(source, R.id.tv_not_data, "field 'mTvNotData'", TextView.class);
    // The container is bound as a plain View, so its layout type can change without touching this
    // lookup.
    target.mRlEmptyContainer = Utils.findRequiredView(source, R.id.rl_empty_container, "field 'mRlEmptyContainer'");
    target.mEmptyLoading = Utils.findRequiredViewAsType(source, R.id.empty_loading, "field 'mEmptyLoading'", ProgressBar.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast.
    this.target = null;

    target.mTvEmptyMessage = null;
    target.mTvNotData = null;
    target.mRlEmptyContainer = null;
    target.mEmptyLoading = null;
    target.mEmptyLayout = null;

    view2131297832.setOnClickListener(null);
    view2131297832 = null;
  }
}
