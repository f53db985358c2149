/*
 * Connects DynamicCommentActivity's annotated fields to the views of its layout and sends taps on
 * the add button to onViewClicked, then undoes all of it in unbind. The constructor looks up each
 * view by id under the given root, casting where a specific type is needed, and keeps the add
 * button so its listener can be removed later.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.info.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;

public class DynamicCommentActivity_ViewBinding implements Unbinder {
  private DynamicCommentActivity target;

  private View tvCommentAddView;

  @UiThread
  public DynamicCommentActivity_ViewBinding(DynamicCommentActivity target) {
    // With only the activity given, lookups run against its window's decor view, so setContentView
    // must already have run, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicCommentActivity_ViewBinding(final DynamicCommentActivity target, View source) {
    this.target = target;

    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_dynamic_comment, "field 'mEtComment'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_dynamic_comment_add, "field 'mTvCommentAdd' and method 'onViewClicked'");
    target.mTvCommentAdd = Utils.castView(view, R.id.tv_dynamic_comment_add, "field 'mTvCommentAdd'", SuperTextView.class);
    tvCommentAddView = view;
    // A debouncing listener drops taps that follow too closely on one already handled, which keeps
    // a quick double tap from calling omReply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvReplyName = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_reply_name, "field 'mTvReplyName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicCommentActivity target = this.target;
    // A second unbind fails loudly instead of clearing the fields twice; target is nulled first so
    // that the check holds on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mEmptyLayout = null;
    target.mRvList = null;
    target.mRefreshLayout = null;
    target.mEtComment = null;
    target.mTvCommentAdd = null;
    target.mTvReplyName = null;

    // The button keeps its own reference here because the target's field was just cleared.
    tvCommentAddView.setOnClickListener(null);
    tvCommentAddView = null;
  }
}
