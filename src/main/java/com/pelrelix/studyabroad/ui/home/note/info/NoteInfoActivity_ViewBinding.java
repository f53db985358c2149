/*
 * Binds a NoteInfoActivity to its layout. The constructor looks up each required view under a root
 * view and stores it in the activity's fields. It also attaches debounced click listeners to the
 * video area and to the back, more and collect buttons. Those four clickable views are kept in
 * this object's own fields so that unbind can detach their listeners later. unbind runs once,
 * after binding: it nulls the activity's view fields and removes the listeners, and a second call
 * throws.
 */
package com.pelrelix.studyabroad.ui.home.note.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.RoundImageView;

public class NoteInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run; unbind checks this to detect a repeated call.
   */
  private NoteInfoActivity target;

  /**
   * These four views are held only so that unbind can clear their click listeners.
   */
  private View videoClick;
  private View backClick;
  private View collectClick;
  private View moreClick;

  @UiThread
  public NoteInfoActivity_ViewBinding(NoteInfoActivity activity) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public NoteInfoActivity_ViewBinding(final NoteInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is not under source, so a
    // layout that lacks any of these views stops binding at that point.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_note_info_title, "field 'mTvTitle'", TextView.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_note_info_length, "field 'mTvLength'", TextView.class);
    target.mTvDownloadNum = Utils.findRequiredViewAsType(source, R.id.tv_note_info_download_num, "field 'mTvDownloadNum'", TextView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_note_info_read_num, "field 'mTvReadNum'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_note_info_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_note_info_content, "field 'mTvContent'", TextView.class);
    target.mRvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'mRvImgs'", RecyclerView.class);
    target.mIvNoteInfoVideo = Utils.findRequiredViewAsType(source, R.id.iv_note_info_video, "field 'mIvNoteInfoVideo'", RoundImageView.class);
    // The same view is both a field and a click target; castView checks that it is a
    // RelativeLayout before it is assigned.
    view = Utils.findRequiredView(source, R.id.rl_note_info_video, "field 'mRlNoteInfoVideo' and method 'onViewClicked'");
    target.mRlNoteInfoVideo = Utils.castView(view, R.id.rl_note_info_video, "field 'mRlNoteInfoVideo'", RelativeLayout.class);
    videoClick = view;
    // The debounced listener drops repeat clicks that arrive in quick succession. This one calls
    // the no-argument onViewClicked, while the three buttons below pass the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_note_info_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_note_info_back, "field 'mIvBack'", ImageView.class);
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back, more and collect buttons share one handler, which receives the clicked view to
        // tell them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_note_info_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_note_info_more, "field 'mIvMore'", ImageView.class);
    moreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_note_info_collect, "field 'mIvCollect' and method 'onViewClicked'");
    target.mIvCollect = Utils.castView(view, R.id.iv_note_info_collect, "field 'mIvCollect'", ImageView.class);
    collectClick = view;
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
    // Read into a local before the field is cleared, so the lines below can still reach the
    // activity.
    NoteInfoActivity target = this.target;
    // A second unbind finds target already null and throws here instead of failing on the null
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mEmptyLayout = null;
    target.mTvTitle = null;
    target.mTvLength = null;
    target.mTvDownloadNum = null;
    target.mTvReadNum = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mRvImgs = null;
    target.mIvNoteInfoVideo = null;
    target.mRlNoteInfoVideo = null;
    target.mIvBack = null;
    target.mIvMore = null;
    target.mIvCollect = null;

    // Removing each listener before dropping the reference means the views no longer call into the
    // activity after unbinding.
    videoClick.setOnClickListener(null);
    videoClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    moreClick.setOnClickListener(null);
    moreClick = null;
    collectClick.setOnClickListener(null);
    collectClick = null;
  }
}
