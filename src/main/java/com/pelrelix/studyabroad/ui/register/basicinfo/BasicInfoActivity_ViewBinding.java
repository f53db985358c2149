/*
 * Connects BasicInfoActivity to its layout: the constructor looks up each view by id, stores it in
 * the activity's fields and routes clicks on the avatar and on the Next button to onViewClicked.
 * unbind reverses this by clearing the fields and removing both listeners.
 */
package com.pelrelix.studyabroad.ui.register.basicinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.TitleBarView;

public class BasicInfoActivity_ViewBinding implements Unbinder {
  private BasicInfoActivity target;

  /**
   * The avatar and Next views are kept here so that unbind can remove their click listeners.
   */
  private View mAvatarView;

  private View mNextView;

  @UiThread
  public BasicInfoActivity_ViewBinding(BasicInfoActivity target) {
    // Binds against the window's decor view, so every id must exist in the layout that the
    // activity has already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicInfoActivity_ViewBinding(final BasicInfoActivity target, View source) {
    this.target = target;

    // findRequiredView fails with an exception that names the field when the id is missing, so a
    // layout change surfaces here.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_basic_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_basic_avatar, "field 'mIvAvatar'", ImageView.class);
    mAvatarView = view;
    // DebouncingOnClickListener drops clicks that come too close together, so a double tap does
    // not open two dialogs or send two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_basic_nickname, "field 'mEtNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_basic_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_basic_next, "field 'mTvNext'", TextView.class);
    mNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicInfoActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mIvAvatar = null;
    target.mEtNickname = null;
    target.mTvNext = null;

    mAvatarView.setOnClickListener(null);
    mAvatarView = null;
    mNextView.setOnClickListener(null);
    mNextView = null;
  }
}
