/*
 * Connects OtherInfoActivity's annotated fields to views in its layout and routes clicks on the
 * two sex images, the birthday and city rows and the Next view to onViewClicked. The constructor
 * looks up each view by id and casts it to the field's type. For each clickable view it also keeps
 * its own reference, so unbind() can remove that view's listener later. unbind() may run only
 * once: it clears the target's fields and the click listeners, and a second call throws
 * IllegalStateException.
 */
package com.pelrelix.studyabroad.ui.register.otherinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.TitleBarView;

public class OtherInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which uses it to tell whether the bindings were already cleared.
   */
  private OtherInfoActivity target;

  /**
   * The clickable views are kept here because unbind() nulls the target's fields before it removes
   * their listeners.
   */
  private View mManView;

  private View mWomanView;

  private View mBirthdayView;

  private View mCityView;

  private View mNextView;

  @UiThread
  public OtherInfoActivity_ViewBinding(OtherInfoActivity target) {
    // Uses the window's decor view as the search root, so each id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherInfoActivity_ViewBinding(final OtherInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field in that
    // error message.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_other_nickname, "field 'mTvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_other_man, "field 'mIvMan' and method 'onViewClicked'");
    target.mIvMan = Utils.castView(view, R.id.iv_other_man, "field 'mIvMan'", ImageView.class);
    mManView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled. It then passes the view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_other_woman, "field 'mIvWoman' and method 'onViewClicked'");
    target.mIvWoman = Utils.castView(view, R.id.iv_other_woman, "field 'mIvWoman'", ImageView.class);
    mWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_other_birthday, "field 'mTvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_other_birthday, "field 'mLlBirthday' and method 'onViewClicked'");
    target.mLlBirthday = Utils.castView(view, R.id.ll_other_birthday, "field 'mLlBirthday'", LinearLayout.class);
    mBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_other_domestic_city, "field 'mTvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_other_domestic_city, "field 'mLlCity' and method 'onViewClicked'");
    target.mLlCity = Utils.castView(view, R.id.ll_other_domestic_city, "field 'mLlCity'", LinearLayout.class);
    mCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_other_next, "field 'mTvNext'", TextView.class);
    mNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherInfoActivity target = this.target;
    // Because target is cleared first, any second call ends in this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTbTitle = null;
    target.mTvNickname = null;
    target.mIvMan = null;
    target.mIvWoman = null;
    target.mTvBirthday = null;
    target.mLlBirthday = null;
    target.mTvCity = null;
    target.mLlCity = null;
    target.mTvNext = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    mManView.setOnClickListener(null);
    mManView = null;
    mWomanView.setOnClickListener(null);
    mWomanView = null;
    mBirthdayView.setOnClickListener(null);
    mBirthdayView = null;
    mCityView.setOnClickListener(null);
    mCityView = null;
    mNextView.setOnClickListener(null);
    mNextView = null;
  }
}
