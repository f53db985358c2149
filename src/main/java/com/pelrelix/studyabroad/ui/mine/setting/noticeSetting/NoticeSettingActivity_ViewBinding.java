/*
 * Butter Knife binding for NoticeSettingActivity. The constructor fills each annotated field by
 * looking up its view id in source, and wires the system-notification row to onViewClicked; unbind
 * undoes both. The activity hands this object to setUnBinder after ButterKnife.bind, so unbind is
 * meant to run once, when the screen goes away.
 */
package com.pelrelix.studyabroad.ui.mine.setting.noticeSetting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;

/**
 * Binds NoticeSettingActivity's views; the system-notification row goes to onViewClicked.
 */
public class NoticeSettingActivity_ViewBinding implements Unbinder {
  private NoticeSettingActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View viewLlNoticeSettingSystem;

  @UiThread
  public NoticeSettingActivity_ViewBinding(NoticeSettingActivity target) {
    // An activity binds against its window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeSettingActivity_ViewBinding(final NoticeSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing from the layout, so
    // a renamed id fails at bind time instead of showing up later as a null field.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mSvComment = Utils.findRequiredViewAsType(source, R.id.sv_notice_setting_comment, "field 'mSvComment'", SwitchView.class);
    target.mSvGood = Utils.findRequiredViewAsType(source, R.id.sv_notice_setting_good, "field 'mSvGood'", SwitchView.class);
    target.mSvFans = Utils.findRequiredViewAsType(source, R.id.sv_notice_setting_fans, "field 'mSvFans'", SwitchView.class);
    target.mSvAt = Utils.findRequiredViewAsType(source, R.id.sv_notice_setting_at, "field 'mSvAt'", SwitchView.class);
    target.mSvPush = Utils.findRequiredViewAsType(source, R.id.sv_notice_setting_push, "field 'mSvPush'", SwitchView.class);
    target.mTvSystem = Utils.findRequiredViewAsType(source, R.id.tv_notice_setting_system, "field 'mTvSystem'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_notice_setting_system, "method 'onViewClicked'");
    viewLlNoticeSettingSystem = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so one tap opens the settings screen once.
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
    NoticeSettingActivity target = this.target;
    // A second unbind throws instead of quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mEmptyLayout = null;
    target.mSvComment = null;
    target.mSvGood = null;
    target.mSvFans = null;
    target.mSvAt = null;
    target.mSvPush = null;
    target.mTvSystem = null;

    // Removing the listener drops the row's reference to the activity, which the anonymous
    // listener holds.
    viewLlNoticeSettingSystem.setOnClickListener(null);
    viewLlNoticeSettingSystem = null;
  }
}
