/*
 * Looks up each view of the activity layout by id and assigns it to the matching field of the
 * target. If a required view is missing, the lookup fails with a message naming that field. The
 * evaluation button also gets a click listener that calls onViewClicked. unbind clears all the
 * fields and the listener and may be called only once.
 */
package com.pelrelix.studyabroad.ui.home.easy.info.evaluationlist;

import android.view.View;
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


public class EasyEvaluationListActivity_ViewBinding implements Unbinder {
    private EasyEvaluationListActivity target;

    /**
     * Kept so that unbind can remove the click listener from this view.
     */
    private View view7f0905ad;

    @UiThread
    public EasyEvaluationListActivity_ViewBinding(EasyEvaluationListActivity target) {
        // Searches the window's decor view, which holds the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EasyEvaluationListActivity_ViewBinding(final EasyEvaluationListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field in that error.
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
        target.mRvEvaluation = Utils.findRequiredViewAsType(source, R.id.rv_evaluation, "field 'mRvEvaluation'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_list_num, "field 'mTvNum'", TextView.class);
        // This one view both fills mTvEvaluation and receives the click handler, so it is found
        // once and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.tv_evaluation_list_evaluation, "field 'mTvEvaluation' and method 'onViewClicked'");
        target.mTvEvaluation = Utils.castView(view, R.id.tv_evaluation_list_evaluation, "field 'mTvEvaluation'", TextView.class);
        view7f0905ad = view;
        // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so the
        // evaluation screen is not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EasyEvaluationListActivity target = this.target;
        // A second call to unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatusBar = null;
        target.mTbTitle = null;
        target.mEmptyLayout = null;
        target.mRvEvaluation = null;
        target.mRefreshLayout = null;
        target.mTvNum = null;
        target.mTvEvaluation = null;

        // Removes the listener so that the view no longer holds a reference to the activity.
        view7f0905ad.setOnClickListener(null);
        view7f0905ad = null;
    }
}
