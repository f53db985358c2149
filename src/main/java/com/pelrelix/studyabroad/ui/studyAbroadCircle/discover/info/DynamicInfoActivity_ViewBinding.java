/*
 * Binds the post detail screen's views into fields of the DynamicInfoActivity passed in, and
 * routes clicks on the comment-add view to its onViewClicked(). Each lookup is required and fails
 * if its id is missing from the layout, so the constructor must run after the activity's content
 * is set. unbind() reverses the binding once, clearing every field and the click listener.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.info;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.CommentEditText;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;

public class DynamicInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind() can reach the activity; null means the bindings were already cleared.
     */
    private DynamicInfoActivity target;

    /**
     * Kept apart from the activity's field because unbind() nulls that field before it detaches
     * the listener from this view.
     */
    private View viewTvCommentAdd;

    @UiThread
    public DynamicInfoActivity_ViewBinding(DynamicInfoActivity target) {
        // Looks views up from the window's decor view, so this form works only once the activity
        // has content set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicInfoActivity_ViewBinding(final DynamicInfoActivity target, View source) {
        this.target = target;

        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_dynamic_comment, "field 'mEtComment'", CommentEditText.class);
        // One lookup serves both the field and the click handler, which is why the error text
        // names both.
        View view = Utils.findRequiredView(source, R.id.tv_dynamic_comment_add, "field 'mTvCommentAdd' and method 'onViewClicked'");
        target.mTvCommentAdd = Utils.castView(view, R.id.tv_dynamic_comment_add, "field 'mTvCommentAdd'", SuperTextView.class);
        viewTvCommentAdd = view;
        // The debouncing listener drops taps that come in quick succession, so a fast double tap
        // yields one onViewClicked() call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicInfoActivity target = this.target;
        // A second unbind() throws here instead of running with a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatusBar = null;
        target.mTbTitle = null;
        target.mEmptyLayout = null;
        target.mRvList = null;
        target.mRefreshLayout = null;
        target.mEtComment = null;
        target.mTvCommentAdd = null;

        // Detaching the listener releases the anonymous class's hold on the activity.
        viewTvCommentAdd.setOnClickListener(null);
        viewTvCommentAdd = null;
    }
}
