/*
 * Connects ConfigCurriculumActivity's annotated fields to views in the layout, and gives the two
 * week rows click listeners that call onViewClicked. The activity creates it in onCreate through
 * ButterKnife.bind. unbind nulls the fields and removes the listeners, and it can run only once.
 */
package com.pelrelix.studyabroad.ui.mine.setting.configCurriculum;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;

public class ConfigCurriculumActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind call throws IllegalStateException.
   */
  private ConfigCurriculumActivity target;

  /**
   * Holds the total-weeks row so unbind can remove its listener; the next field does the same for
   * the current-week row.
   */
  private View view2131296853;

  private View view2131296852;

  @UiThread
  public ConfigCurriculumActivity_ViewBinding(ConfigCurriculumActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigCurriculumActivity_ViewBinding(final ConfigCurriculumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so a layout missing any of these views fails
    // at bind time.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mTvWeeks = Utils.findRequiredViewAsType(source, R.id.tv_config_curriculum_weeks, "field 'mTvWeeks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_config_curriculum_weeks, "field 'mLlWeeks' and method 'onViewClicked'");
    target.mLlWeeks = Utils.castView(view, R.id.ll_config_curriculum_weeks, "field 'mLlWeeks'", LinearLayout.class);
    view2131296853 = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap cannot
    // open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCurrentWeeks = Utils.findRequiredViewAsType(source, R.id.tv_config_curriculum_current_weeks, "field 'mTvCurrentWeeks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_config_curriculum_current_weeks, "field 'mLlCurrentWeeks' and method 'onViewClicked'");
    target.mLlCurrentWeeks = Utils.castView(view, R.id.ll_config_curriculum_current_weeks, "field 'mLlCurrentWeeks'", LinearLayout.class);
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigCurriculumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mTvWeeks = null;
    target.mLlWeeks = null;
    target.mTvCurrentWeeks = null;
    target.mLlCurrentWeeks = null;
    target.mEmptyLayout = null;

    // Removing the listeners means the row views no longer hold callbacks into the unbound
    // activity.
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
  }
}
