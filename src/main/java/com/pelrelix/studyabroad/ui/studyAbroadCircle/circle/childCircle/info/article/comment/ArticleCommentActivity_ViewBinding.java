/*
 * Connects ArticleCommentActivity's annotated fields to the views with matching ids under a root
 * view, and routes taps on the add button to onViewClicked through a debouncing listener. unbind
 * sets the fields to null and removes that listener, and it may run only once per binding. Each
 * lookup is required, and the field description passed with it names the field in the error raised
 * when the id is missing.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.article.comment;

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

public class ArticleCommentActivity_ViewBinding implements Unbinder {
    private ArticleCommentActivity target;

    /**
     * The add button is kept here so unbind can remove its click listener after the activity's
     * field has been cleared.
     */
    private View view2131297635;

    @UiThread
    public ArticleCommentActivity_ViewBinding(ArticleCommentActivity target) {
        // Called with only the activity, the binding searches the whole window through its decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArticleCommentActivity_ViewBinding(final ArticleCommentActivity target, View source) {
        this.target = target;

        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_dynamic_comment, "field 'mEtComment'", EditText.class);
        // One lookup serves both the field and the click handler, and castView then checks the
        // view's type.
        View view = Utils.findRequiredView(source, R.id.tv_dynamic_comment_add, "field 'mTvCommentAdd' and method 'onViewClicked'");
        target.mTvCommentAdd = Utils.castView(view, R.id.tv_dynamic_comment_add, "field 'mTvCommentAdd'", SuperTextView.class);
        view2131297635 = view;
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
        ArticleCommentActivity target = this.target;
        // target doubles as a bound flag: a second unbind throws instead of clearing things twice.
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

        view2131297635.setOnClickListener(null);
        view2131297635 = null;
    }
}
