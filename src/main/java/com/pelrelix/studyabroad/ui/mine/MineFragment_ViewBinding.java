/*
 * The constructor looks up each of MineFragment's views by resource id inside the given root view,
 * casts it and stores it straight into the fragment's fields, so those fields cannot be private.
 * Fourteen of the views also get a debouncing click listener that passes the clicked view to the
 * single target.onViewClicked, so the fragment tells them apart by id. Those fourteen views are
 * also kept in this object's fields so their listeners can be removed later. unbind reverses the
 * work, nulling the 27 bound fragment fields and detaching the 14 listeners, and it can succeed
 * only once per binding.
 */
package com.pelrelix.studyabroad.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.MaterialBadgeTextView;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.SlidingNoViewPager;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds MineFragment's views; the header's entries and tabs go to onViewClicked.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null target marks the binding as already released.
   */
  private MineFragment target;

  /**
   * Each view-prefixed field holds a clickable view only so unbind can detach its listener; the
   * fragment's own reference to that view is nulled separately.
   */
  private View viewTvMineEdit;

  private View viewTvMineDynamic;

  private View viewIvMineBackground;

  private View viewTvMineNote;

  private View viewTvMineCourse;

  private View viewTvMineFans;

  private View viewIvMineIcon;

  private View viewTvMineFansTitle;

  private View viewTvMineFollow;

  private View viewTvMineFollowTitle;

  private View viewIvMineSetup;

  private View viewIvMineNotice;

  private View viewIvMineInvitation;

  private View viewTvMineAdd;

  /**
   * Must run on the UI thread, after the fragment's layout has been inflated into source.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // from the layout or the view has another type. A layout change that drops an id therefore
    // fails here rather than later with a NullPointerException.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    // Clickable views are first fetched as plain Views, because the same instance is both cast
    // into the fragment field and kept in viewIvMineIcon for unbind.
    view = Utils.findRequiredView(source, R.id.iv_mine_icon, "field 'mIvMineIcon' and method 'onViewClicked'");
    target.mIvMineIcon = Utils.castView(view, R.id.iv_mine_icon, "field 'mIvMineIcon'", RoundImageView.class);
    viewIvMineIcon = view;
    // Each listener captures the final target. DebouncingOnClickListener ignores a further click
    // that arrives before the previous one has been handled, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. All fourteen listeners call this same method, so onViewClicked
        // has to branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    target.mTvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mTvMineName'", TextView.class);
    target.mIvMineSex = Utils.findRequiredViewAsType(source, R.id.iv_mine_sex, "field 'mIvMineSex'", ImageView.class);
    target.mTvMineBasic = Utils.findRequiredViewAsType(source, R.id.tv_mine_basic, "field 'mTvMineBasic'", TextView.class);
    target.mTvMineSignature = Utils.findRequiredViewAsType(source, R.id.tv_mine_signature, "field 'mTvMineSignature'", TextView.class);
    // The follow count and its title are bound as two separate clickable views that both reach
    // onViewClicked, so tapping either area works; the fans pair below is bound the same way.
    view = Utils.findRequiredView(source, R.id.tv_mine_follow, "field 'mTvMineFollow' and method 'onViewClicked'");
    target.mTvMineFollow = Utils.castView(view, R.id.tv_mine_follow, "field 'mTvMineFollow'", TextView.class);
    viewTvMineFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_follow_title, "field 'mTvMineFollowTitle' and method 'onViewClicked'");
    target.mTvMineFollowTitle = Utils.castView(view, R.id.tv_mine_follow_title, "field 'mTvMineFollowTitle'", TextView.class);
    viewTvMineFollowTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_fans, "field 'mTvMineFans' and method 'onViewClicked'");
    target.mTvMineFans = Utils.castView(view, R.id.tv_mine_fans, "field 'mTvMineFans'", TextView.class);
    viewTvMineFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_fans_title, "field 'mTvMineFansTitle' and method 'onViewClicked'");
    target.mTvMineFansTitle = Utils.castView(view, R.id.tv_mine_fans_title, "field 'mTvMineFansTitle'", TextView.class);
    viewTvMineFansTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_edit, "field 'mTvMineEdit' and method 'onViewClicked'");
    target.mTvMineEdit = Utils.castView(view, R.id.tv_mine_edit, "field 'mTvMineEdit'", SuperTextView.class);
    viewTvMineEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mVpMine only receives the reference here; its adapter and pages are set up elsewhere.
    target.mVpMine = Utils.findRequiredViewAsType(source, R.id.vp_mine, "field 'mVpMine'", SlidingNoViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_dynamic, "field 'mTvMineDynamic' and method 'onViewClicked'");
    target.mTvMineDynamic = Utils.castView(view, R.id.tv_mine_dynamic, "field 'mTvMineDynamic'", TextView.class);
    viewTvMineDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_note, "field 'mTvMineNote' and method 'onViewClicked'");
    target.mTvMineNote = Utils.castView(view, R.id.tv_mine_note, "field 'mTvMineNote'", TextView.class);
    viewTvMineNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Line views are bound as plain View with no cast, so any view type at these ids is accepted.
    target.mLineMineDynamic = Utils.findRequiredView(source, R.id.line_mine_dynamic, "field 'mLineMineDynamic'");
    target.mLineMineNote = Utils.findRequiredView(source, R.id.line_mine_note, "field 'mLineMineNote'");
    view = Utils.findRequiredView(source, R.id.iv_mine_background, "field 'mIvBackground' and method 'onViewClicked'");
    target.mIvBackground = Utils.castView(view, R.id.iv_mine_background, "field 'mIvBackground'", ImageView.class);
    viewIvMineBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The badge, tag layout and marketing image are bound without click listeners, so taps on them
    // never reach onViewClicked.
    target.mTvUnread = Utils.findRequiredViewAsType(source, R.id.tv_interact_unread, "field 'mTvUnread'", MaterialBadgeTextView.class);
    target.mTflTag = Utils.findRequiredViewAsType(source, R.id.tfl_mine_tag, "field 'mTflTag'", TagFlowLayout.class);
    target.mIvMarketing = Utils.findRequiredViewAsType(source, R.id.iv_mine_marketing, "field 'mIvMarketing'", ImageView.class);
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    view = Utils.findRequiredView(source, R.id.tv_mine_add, "field 'mTvMineAdd' and method 'onViewClicked'");
    target.mTvMineAdd = Utils.castView(view, R.id.tv_mine_add, "field 'mTvMineAdd'", SuperTextView.class);
    viewTvMineAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLinCourse = Utils.findRequiredView(source, R.id.line_mine_course, "field 'mLinCourse'");
    view = Utils.findRequiredView(source, R.id.tv_mine_course, "field 'mTvCourse' and method 'onViewClicked'");
    target.mTvCourse = Utils.castView(view, R.id.tv_mine_course, "field 'mTvCourse'", TextView.class);
    viewTvMineCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description string names the field mIvMineEtup exactly as it is declared, so an error
    // message points at the real field.
    view = Utils.findRequiredView(source, R.id.iv_mine_setup, "field 'mIvMineEtup' and method 'onViewClicked'");
    target.mIvMineEtup = Utils.castView(view, R.id.iv_mine_setup, "field 'mIvMineEtup'", ImageView.class);
    viewIvMineSetup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_notice, "field 'mIvMineNotice' and method 'onViewClicked'");
    target.mIvMineNotice = Utils.castView(view, R.id.iv_mine_notice, "field 'mIvMineNotice'", ImageView.class);
    viewIvMineNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_invitation, "field 'mIvMineInvitation' and method 'onViewClicked'");
    target.mIvMineInvitation = Utils.castView(view, R.id.iv_mine_invitation, "field 'mIvMineInvitation'", ImageView.class);
    viewIvMineInvitation = view;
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
    MineFragment target = this.target;
    // A second call throws instead of silently doing nothing, because target was cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is copied to a local and the field cleared before the work, so the binding lets go of
    // the fragment while the lines below still use the local.
    this.target = null;

    // Nulling the fragment's fields lets the old view hierarchy be garbage-collected while the
    // fragment object itself lives on.
    target.mEmptyLayout = null;
    target.mIvMineIcon = null;
    target.mTvMineName = null;
    target.mIvMineSex = null;
    target.mTvMineBasic = null;
    target.mTvMineSignature = null;
    target.mTvMineFollow = null;
    target.mTvMineFollowTitle = null;
    target.mTvMineFans = null;
    target.mTvMineFansTitle = null;
    target.mTvMineEdit = null;
    target.mVpMine = null;
    target.mTvMineDynamic = null;
    target.mTvMineNote = null;
    target.mLineMineDynamic = null;
    target.mLineMineNote = null;
    target.mIvBackground = null;
    target.mTvUnread = null;
    target.mTflTag = null;
    target.mIvMarketing = null;
    target.mViewStatusBar = null;
    target.mTvMineAdd = null;
    target.mLinCourse = null;
    target.mTvCourse = null;
    target.mIvMineEtup = null;
    target.mIvMineNotice = null;
    target.mIvMineInvitation = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // captured target. Every view field is dereferenced without a check, so unbind only works
    // after a constructor that completed.
    viewTvMineEdit.setOnClickListener(null);
    viewTvMineEdit = null;
    viewTvMineDynamic.setOnClickListener(null);
    viewTvMineDynamic = null;
    viewIvMineBackground.setOnClickListener(null);
    viewIvMineBackground = null;
    viewTvMineNote.setOnClickListener(null);
    viewTvMineNote = null;
    viewTvMineCourse.setOnClickListener(null);
    viewTvMineCourse = null;
    viewTvMineFans.setOnClickListener(null);
    viewTvMineFans = null;
    viewIvMineIcon.setOnClickListener(null);
    viewIvMineIcon = null;
    viewTvMineFansTitle.setOnClickListener(null);
    viewTvMineFansTitle = null;
    viewTvMineFollow.setOnClickListener(null);
    viewTvMineFollow = null;
    viewTvMineFollowTitle.setOnClickListener(null);
    viewTvMineFollowTitle = null;
    viewIvMineSetup.setOnClickListener(null);
    viewIvMineSetup = null;
    viewIvMineNotice.setOnClickListener(null);
    viewIvMineNotice = null;
    viewIvMineInvitation.setOnClickListener(null);
    viewIvMineInvitation = null;
    viewTvMineAdd.setOnClickListener(null);
    viewTvMineAdd = null;
  }
}
