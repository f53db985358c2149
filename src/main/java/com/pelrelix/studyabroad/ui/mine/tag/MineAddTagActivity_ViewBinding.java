/*
 * Binds the add-tag screen's views to MineAddTagActivity's fields by id and routes clicks on the
 * add button to onViewClicked; unbind reverses this. Each required lookup fails if the id is
 * missing from the layout and names the field in the error.
 */
package com.pelrelix.studyabroad.ui.mine.tag;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MineAddTagActivity_ViewBinding implements Unbinder {
  private MineAddTagActivity target;

  private View mTvAddView;

  @UiThread
  public MineAddTagActivity_ViewBinding(MineAddTagActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAddTagActivity_ViewBinding(final MineAddTagActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mEtTag = Utils.findRequiredViewAsType(source, R.id.et_mine_tag, "field 'mEtTag'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_mine_add, "field 'mTvAdd'", TextView.class);
    mTvAddView = view;
    // The debouncing listener drops a second click that lands before it re-enables itself on the
    // main thread, so a double tap starts only one sensitive-word check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTflTag = Utils.findRequiredViewAsType(source, R.id.tfl_mine_tag, "field 'mTflTag'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAddTagActivity target = this.target;
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mEtTag = null;
    target.mTvAdd = null;
    target.mTflTag = null;

    // Removes the click listener so the button no longer refers back to the activity.
    mTvAddView.setOnClickListener(null);
    mTvAddView = null;
  }
}
