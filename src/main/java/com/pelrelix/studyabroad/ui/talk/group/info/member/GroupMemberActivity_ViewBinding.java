/*
 * Assigns GroupMemberActivity's four bound fields from the activity's views and nulls them in
 * unbind; none of these views gets a listener here, so there is nothing else to detach.
 */
package com.pelrelix.studyabroad.ui.talk.group.info.member;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;

/**
 * Binds GroupMemberActivity's views; rows take their clicks through the adapter.
 */
public class GroupMemberActivity_ViewBinding implements Unbinder {
  private GroupMemberActivity target;

  @UiThread
  public GroupMemberActivity_ViewBinding(GroupMemberActivity target) {
    // Searches from the window's decor view, which holds the content only after setContentView;
    // GroupMemberActivity calls that before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMemberActivity_ViewBinding(final GroupMemberActivity target, View source) {
    this.target = target;

    // The status-bar spacer needs no cast because its field is a plain View; the other lookups are
    // checked against their declared types.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mRvMember = Utils.findRequiredViewAsType(source, R.id.rv_group_member, "field 'mRvMember'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mEmptyLayout = null;
    target.mRvMember = null;
  }
}
