/*
 * Finds DynamicAddActivity's views in its layout, writes them into the activity's fields and wires
 * ten clickable ones to a single handler, then undoes all of it in unbind. Each lookup goes by id
 * and fails at once if the layout lacks the view or it has the wrong type. The clickable views are
 * also kept in this object's own fields, because unbind must detach their listeners after the
 * activity's fields are cleared. An instance binds once, and unbind may be called only a single
 * time, since a second call throws.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds DynamicAddActivity's views; the media, link, topic, circle, location and visibility views go to
 * onViewClicked.
 */
public class DynamicAddActivity_ViewBinding implements Unbinder {
  /**
   * Receives the found views. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private DynamicAddActivity target;

  /**
   * The view* fields hold the ten clickable views so unbind can remove their listeners, and each
   * matches the activity field bound to the same id.
   */
  private View viewIvDynamicAddDelete;

  private View viewTvDynamicAddAddress;

  private View viewRlDynamicAddVideo;

  private View viewLlDynamicAddLink;

  private View viewIvDynamicAddLinkDel;

  private View viewIvDynamicAddLink;

  private View viewIvDynamicAddLabel;

  private View viewLlDynamicAddCircle;

  private View viewLlDynamicAddSquare;

  private View viewIvDynamicAddFriends;

  @UiThread
  public DynamicAddActivity_ViewBinding(DynamicAddActivity target) {
    // Binding to an activity searches its whole window from the decor view, so any id in the
    // content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up under source, and the results are written straight into the activity's
   * fields rather than returned.
   */
  @UiThread
  public DynamicAddActivity_ViewBinding(final DynamicAddActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the activity field, stored
    // in the matching view* field, then given its listener.
    View view;
    // The description string only names the field in the error thrown when the id is absent. The
    // status bar is kept as a plain View, so no type check is made for it.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mRvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRvImage'", RecyclerView.class);
    target.mEtAddContent = Utils.findRequiredViewAsType(source, R.id.et_dynamic_add_content, "field 'mEtAddContent'", EditText.class);
    // The description names both the field and the method, so the error for a missing view also
    // points at the click binding.
    view = Utils.findRequiredView(source, R.id.tv_dynamic_add_address, "field 'mTvAddress' and method 'onViewClicked'");
    // castView checks the found view against TextView and throws with the description if it is
    // some other type.
    target.mTvAddress = Utils.castView(view, R.id.tv_dynamic_add_address, "field 'mTvAddress'", TextView.class);
    viewTvDynamicAddAddress = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled, so a double tap does not run onViewClicked twice. The tapped view is passed on so
    // the activity can tell which control it was.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views such as the link text are bound without any listener.
    target.mTvLink = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_add_link, "field 'mTvLink'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dynamic_add_link, "field 'mIvLink' and method 'onViewClicked'");
    target.mIvLink = Utils.castView(view, R.id.iv_dynamic_add_link, "field 'mIvLink'", ImageView.class);
    viewIvDynamicAddLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSquare = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_add_square, "field 'mTvSquare'", TextView.class);
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mIvCircle = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_add_circle, "field 'mIvCircle'", ImageView.class);
    target.mTflTag = Utils.findRequiredViewAsType(source, R.id.tfl_dynamic_add_tag, "field 'mTflTag'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_dynamic_add_label, "field 'mIvLabel' and method 'onViewClicked'");
    target.mIvLabel = Utils.castView(view, R.id.iv_dynamic_add_label, "field 'mIvLabel'", ImageView.class);
    viewIvDynamicAddLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dynamic_add_circle, "field 'mLlCircle' and method 'onViewClicked'");
    target.mLlCircle = Utils.castView(view, R.id.ll_dynamic_add_circle, "field 'mLlCircle'", LinearLayout.class);
    viewLlDynamicAddCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCircle = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_add_circle, "field 'mTvCircle'", TextView.class);
    target.mIvSquare = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_add_square, "field 'mIvSquare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_dynamic_add_link, "field 'mLlLink' and method 'onViewClicked'");
    target.mLlLink = Utils.castView(view, R.id.ll_dynamic_add_link, "field 'mLlLink'", LinearLayout.class);
    viewLlDynamicAddLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dynamic_add_friends, "field 'mIvFriends' and method 'onViewClicked'");
    target.mIvFriends = Utils.castView(view, R.id.iv_dynamic_add_friends, "field 'mIvFriends'", ImageView.class);
    viewIvDynamicAddFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dynamic_add_link_del, "field 'mIvLinkDel' and method 'onViewClicked'");
    target.mIvLinkDel = Utils.castView(view, R.id.iv_dynamic_add_link_del, "field 'mIvLinkDel'", ImageView.class);
    viewIvDynamicAddLinkDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dynamic_add_square, "field 'mLlDynamicAddSquare' and method 'onViewClicked'");
    target.mLlDynamicAddSquare = Utils.castView(view, R.id.ll_dynamic_add_square, "field 'mLlDynamicAddSquare'", LinearLayout.class);
    viewLlDynamicAddSquare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The video thumbnail is bound on its own, while its container rl_dynamic_add_video takes the
    // taps.
    target.mIvAddVideo = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_add_video, "field 'mIvAddVideo'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_dynamic_add_video, "field 'mRlAddVideo' and method 'onViewClicked'");
    target.mRlAddVideo = Utils.castView(view, R.id.rl_dynamic_add_video, "field 'mRlAddVideo'", RelativeLayout.class);
    viewRlDynamicAddVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dynamic_add_delete, "field 'mIvAddDelete' and method 'onViewClicked'");
    target.mIvAddDelete = Utils.castView(view, R.id.iv_dynamic_add_delete, "field 'mIvAddDelete'", ImageView.class);
    viewIvDynamicAddDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and source-preview views from here to the end only display content and take no
    // listener.
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_add_title, "field 'mLlTitle'", LinearLayout.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_dynamic_add_title, "field 'mEtTitle'", EditText.class);
    target.mIvFromImage = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_add_from_image, "field 'mIvFromImage'", RoundImageView.class);
    target.mIvFromIcon = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_add_from_icon, "field 'mIvFromIcon'", RoundImageView.class);
    target.mTvFromDescribe = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_add_from_describe, "field 'mTvFromDescribe'", TextView.class);
    target.mTvFromName = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_add_from_name, "field 'mTvFromName'", TextView.class);
    target.mLlFrom = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_add_from, "field 'mLlFrom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicAddActivity target = this.target;
    // target is copied to a local first, so the activity's fields can still be cleared through it
    // after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before any clearing makes a second unbind throw instead of clearing
    // everything twice.
    this.target = null;

    // All 28 activity fields are cleared, so the activity no longer points at views of a layout it
    // has let go of.
    target.mViewStatusBar = null;
    target.mRvImage = null;
    target.mEtAddContent = null;
    target.mTvAddress = null;
    target.mTvLink = null;
    target.mIvLink = null;
    target.mTvSquare = null;
    target.mTbTitle = null;
    target.mIvCircle = null;
    target.mTflTag = null;
    target.mIvLabel = null;
    target.mLlCircle = null;
    target.mTvCircle = null;
    target.mIvSquare = null;
    target.mLlLink = null;
    target.mIvFriends = null;
    target.mIvLinkDel = null;
    target.mLlDynamicAddSquare = null;
    target.mIvAddVideo = null;
    target.mRlAddVideo = null;
    target.mIvAddDelete = null;
    target.mLlTitle = null;
    target.mEtTitle = null;
    target.mIvFromImage = null;
    target.mIvFromIcon = null;
    target.mTvFromDescribe = null;
    target.mTvFromName = null;
    target.mLlFrom = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped. The
    // order of these ten pairs does not matter.
    viewIvDynamicAddDelete.setOnClickListener(null);
    viewIvDynamicAddDelete = null;
    viewTvDynamicAddAddress.setOnClickListener(null);
    viewTvDynamicAddAddress = null;
    viewRlDynamicAddVideo.setOnClickListener(null);
    viewRlDynamicAddVideo = null;
    viewLlDynamicAddLink.setOnClickListener(null);
    viewLlDynamicAddLink = null;
    viewIvDynamicAddLinkDel.setOnClickListener(null);
    viewIvDynamicAddLinkDel = null;
    viewIvDynamicAddLink.setOnClickListener(null);
    viewIvDynamicAddLink = null;
    viewIvDynamicAddLabel.setOnClickListener(null);
    viewIvDynamicAddLabel = null;
    viewLlDynamicAddCircle.setOnClickListener(null);
    viewLlDynamicAddCircle = null;
    viewLlDynamicAddSquare.setOnClickListener(null);
    viewLlDynamicAddSquare = null;
    viewIvDynamicAddFriends.setOnClickListener(null);
    viewIvDynamicAddFriends = null;
  }
}
