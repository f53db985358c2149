/*
 * Looks up each @BindView field of ProfessorEvaluationListActivity in the given root view and
 * wires the evaluation text's click to onViewClicked; unbind reverses both. Each lookup throws an
 * exception naming the field if its id is missing from the layout.
 */
package com.pelrelix.studyabroad.ui.home.professor.info.evaluationlist;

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

/**
 * Provides unbinding from Butter Knife.
 */
public class ProfessorEvaluationListActivity_ViewBinding implements Unbinder {
  private ProfessorEvaluationListActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View evaluationView;

  @UiThread
  public ProfessorEvaluationListActivity_ViewBinding(ProfessorEvaluationListActivity target) {
    // Binds against the window's decor view, so setContentView must already have run, as it does
    // in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfessorEvaluationListActivity_ViewBinding(final ProfessorEvaluationListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mRvEvaluation = Utils.findRequiredViewAsType(source, R.id.rv_professor, "field 'mRvEvaluation'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_professor_list_num, "field 'mTvNum'", TextView.class);
    // Looked up once as a plain View, so the same instance serves both the field cast and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_professor_list_evaluation, "field 'mTvEvaluation' and method 'onViewClicked'");
    target.mTvEvaluation = Utils.castView(view, R.id.tv_professor_list_evaluation, "field 'mTvEvaluation'", TextView.class);
    evaluationView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap opens the evaluation screen only once.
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
    ProfessorEvaluationListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mEmptyLayout = null;
    target.mRvEvaluation = null;
    target.mRefreshLayout = null;
    target.mTvNum = null;
    target.mTvEvaluation = null;

    evaluationView.setOnClickListener(null);
    evaluationView = null;
  }
}
