/*
 * Binds PictureViewActivity's four view fields by id from a root view. It routes clicks on the
 * back and delete icons to the activity's OnClick. unbind releases everything set here and may be
 * called only once.
 */
package com.pelrelix.studyabroad.ui.pictureview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.MTouchViewPager;

public class PictureViewActivity_ViewBinding implements Unbinder {
  private PictureViewActivity target;

  private View view7f0901eb;

  private View view7f0901ec;

  @UiThread
  public PictureViewActivity_ViewBinding(PictureViewActivity target) {
    // With only the activity given, the window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureViewActivity_ViewBinding(final PictureViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method when the id is
    // missing from the layout, so the layout and these ids must stay in step.
    view = Utils.findRequiredView(source, R.id.iv_pictureview_back, "field 'mIvPictureviewBack' and method 'OnClick'");
    target.mIvPictureviewBack = Utils.castView(view, R.id.iv_pictureview_back, "field 'mIvPictureviewBack'", ImageView.class);
    // The clickable view is kept in this field so unbind can remove its listener later.
    view7f0901eb = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's post-back
    // has run, so a burst of taps reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.mTvPictureviewNum = Utils.findRequiredViewAsType(source, R.id.tv_pictureview_num, "field 'mTvPictureviewNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pictureview_delete, "field 'mIvPictureviewDelete' and method 'OnClick'");
    target.mIvPictureviewDelete = Utils.castView(view, R.id.iv_pictureview_delete, "field 'mIvPictureviewDelete'", ImageView.class);
    view7f0901ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.mVpPictureview = Utils.findRequiredViewAsType(source, R.id.vp_pictureview, "field 'mVpPictureview'", MTouchViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureViewActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPictureviewBack = null;
    target.mTvPictureviewNum = null;
    target.mIvPictureviewDelete = null;
    target.mVpPictureview = null;

    // The listeners are cleared so the views no longer hold the inner classes that reference the
    // activity.
    view7f0901eb.setOnClickListener(null);
    view7f0901eb = null;
    view7f0901ec.setOnClickListener(null);
    view7f0901ec = null;
  }
}
