/*
 * Binds an ArticleInfoActivity's views to its fields and wires its add-comment button to
 * onViewClicked. The constructor looks up each required view by id in a source view and stores it
 * on the activity, casting it where a type is needed. It keeps the button so its listener can be
 * removed later. unbind clears every bound field and the listener, and it can run only once per
 * binding.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.article;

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

public class ArticleInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private ArticleInfoActivity target;

    /**
     * The add-comment button, kept only so unbind can detach its click listener.
     */
    private View view7f0904fd;

    @UiThread
    public ArticleInfoActivity_ViewBinding(ArticleInfoActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArticleInfoActivity_ViewBinding(final ArticleInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is absent from source and names the field in its
        // message. A layout missing any of these views therefore fails here rather than later.
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_article_comment, "field 'mEtComment'", CommentEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_article_comment_add, "field 'mTvCommentAdd' and method 'onViewClicked'");
        target.mTvCommentAdd = Utils.castView(view, R.id.tv_article_comment_add, "field 'mTvCommentAdd'", SuperTextView.class);
        view7f0904fd = view;
        // The debouncing listener suppresses rapid repeat taps, so a fast double tap reaches
        // onViewClicked once.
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
        ArticleInfoActivity target = this.target;
        // A null target means unbind already ran; going on would reach view7f0904fd after it was
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatusBar = null;
        target.mTbTitle = null;
        target.mEmptyLayout = null;
        target.mRvList = null;
        target.mRefreshLayout = null;
        target.mEtComment = null;
        target.mTvCommentAdd = null;

        // Removing the listener drops the anonymous class's hold on the activity, which it reaches
        // through target.
        view7f0904fd.setOnClickListener(null);
        view7f0904fd = null;
    }
}
