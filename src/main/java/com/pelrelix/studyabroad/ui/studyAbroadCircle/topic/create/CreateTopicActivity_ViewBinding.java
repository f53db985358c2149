/*
 * Looks up each view field of CreateTopicActivity by id in the given root view. It also wires the
 * add button's click to onViewClicked through a debouncing listener. unbind clears those fields
 * and the listener. A view that is missing from the layout, or has the wrong type, fails when
 * binding with a message that names the field. The one-argument constructor uses the window's
 * decor view as the root.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.topic.create;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CreateTopicActivity_ViewBinding implements Unbinder {
  private CreateTopicActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity's field has been cleared.
   */
  private View mTvAddView;

  @UiThread
  public CreateTopicActivity_ViewBinding(CreateTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTopicActivity_ViewBinding(final CreateTopicActivity target, View source) {
    this.target = target;

    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mEtTag = Utils.findRequiredViewAsType(source, R.id.et_mine_tag, "field 'mEtTag'", EditText.class);
    View view;
    // The same view fills the mTvAdd field and receives the click handler, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tv_mine_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_mine_add, "field 'mTvAdd'", TextView.class);
    mTvAddView = view;
    // The debouncing listener ignores clicks that arrive right after an accepted one, so a double
    // tap does not send two sensitive-word checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mTflTag = Utils.findRequiredViewAsType(source, R.id.tfl_mine_tag, "field 'mTflTag'", TagFlowLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mTflSelectedLabel = Utils.findRequiredViewAsType(source, R.id.tfl_topic_selected_label, "field 'mTflSelectedLabel'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTopicActivity target = this.target;
    // Clearing target makes unbind a one-time call; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mEtTag = null;
    target.mTvAdd = null;
    target.mTflTag = null;
    target.mEmptyLayout = null;
    target.mTflSelectedLabel = null;

    // The listener is removed as well, so the view no longer holds a reference back to the
    // activity.
    mTvAddView.setOnClickListener(null);
    mTvAddView = null;
  }
}
