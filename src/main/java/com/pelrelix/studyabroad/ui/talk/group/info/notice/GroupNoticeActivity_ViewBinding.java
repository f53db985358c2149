/*
 * Looks up the notice screen's status-bar spacer, title bar, notice editor and counter text by id
 * and stores them in the activity's fields, then clears those fields again on unbind.
 */
package com.pelrelix.studyabroad.ui.talk.group.info.notice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.TitleBarView;

/**
 * Binds GroupNoticeActivity's views. Saving goes through the title bar, so nothing here takes clicks.
 */
public class GroupNoticeActivity_ViewBinding implements Unbinder {
  private GroupNoticeActivity target;

  @UiThread
  public GroupNoticeActivity_ViewBinding(GroupNoticeActivity target) {
    // The one-argument form searches the activity's whole window, so each id must exist somewhere
    // in its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupNoticeActivity_ViewBinding(final GroupNoticeActivity target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field when the layout lacks the id,
    // and the AsType variants also throw when the view has another class.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mEtNotice = Utils.findRequiredViewAsType(source, R.id.et_group_notice, "field 'mEtNotice'", EditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_group_notice_num, "field 'mTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second call hits the check above and throws instead of nulling
    // the fields again.
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mEtNotice = null;
    target.mTvNum = null;
  }
}
