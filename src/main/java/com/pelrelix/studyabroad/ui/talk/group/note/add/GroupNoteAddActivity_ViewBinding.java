/*
 * Finds the note editor's views by id and stores them in GroupNoteAddActivity's fields; the delete
 * icon, video row, tag row and type row also get debounced click listeners that all call the
 * activity's single onViewClicked with the clicked view. Each clickable view is also kept in a
 * field of this binding so unbind can detach its listener. The binding holds the activity until
 * unbind clears it.
 */
package com.pelrelix.studyabroad.ui.talk.group.note.add;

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

import ch.ielse.view.SwitchView;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds GroupNoteAddActivity's views; the video, tag and type rows go to onViewClicked.
 */
public class GroupNoteAddActivity_ViewBinding implements Unbinder {
  private GroupNoteAddActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, because unbind nulls those
   * fields before it removes the listeners.
   */
  private View viewIvNoteAddDelete;

  private View viewRlNoteAddVideo;

  private View viewLlNoteAddTag;

  private View viewLlNoteAddType;

  @UiThread
  public GroupNoteAddActivity_ViewBinding(GroupNoteAddActivity target) {
    // Uses the decor view as the search root, so every id must be inside the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupNoteAddActivity_ViewBinding(final GroupNoteAddActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: found once, cast into the activity field,
    // kept for unbind, then given its listener.
    View view;
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mEtNoteAddTitle = Utils.findRequiredViewAsType(source, R.id.et_note_add_title, "field 'mEtNoteAddTitle'", EditText.class);
    target.mEtNoteAddContent = Utils.findRequiredViewAsType(source, R.id.et_note_add_content, "field 'mEtNoteAddContent'", EditText.class);
    // The description names both the field and the method, so a missing id produces an error
    // message pointing at both.
    view = Utils.findRequiredView(source, R.id.iv_note_add_delete, "field 'mIvNoteAddDelete' and method 'onViewClicked'");
    target.mIvNoteAddDelete = Utils.castView(view, R.id.iv_note_add_delete, "field 'mIvNoteAddDelete'", ImageView.class);
    viewIvNoteAddDelete = view;
    // DebouncingOnClickListener drops further clicks on any bound view until the main thread's
    // queue has run once, so a quick double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along, so the activity can tell which of the four views was
        // tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_note_add_video, "field 'mRlNoteAddVideo' and method 'onViewClicked'");
    target.mRlNoteAddVideo = Utils.castView(view, R.id.rl_note_add_video, "field 'mRlNoteAddVideo'", RelativeLayout.class);
    viewRlNoteAddVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views only get their fields filled; they take no clicks here.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mRvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRvImage'", RecyclerView.class);
    target.mIvNoteAddVideo = Utils.findRequiredViewAsType(source, R.id.iv_note_add_video, "field 'mIvNoteAddVideo'", RoundImageView.class);
    target.mTvNoteAddCourse = Utils.findRequiredViewAsType(source, R.id.tv_note_add_course, "field 'mTvNoteAddCourse'", TextView.class);
    target.mTflTag = Utils.findRequiredViewAsType(source, R.id.tfl_note_tag, "field 'mTflTag'", TagFlowLayout.class);
    target.mLlCourse = Utils.findRequiredViewAsType(source, R.id.ll_note_add_course, "field 'mLlCourse'", LinearLayout.class);
    target.mSvAnonymity = Utils.findRequiredViewAsType(source, R.id.sv_note_add_anonymity, "field 'mSvAnonymity'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.ll_note_add_tag, "field 'mLlTag' and method 'onViewClicked'");
    target.mLlTag = Utils.castView(view, R.id.ll_note_add_tag, "field 'mLlTag'", LinearLayout.class);
    viewLlNoteAddTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_note_add_type, "field 'mLlNoteAddType' and method 'onViewClicked'");
    target.mLlNoteAddType = Utils.castView(view, R.id.ll_note_add_type, "field 'mLlNoteAddType'", LinearLayout.class);
    viewLlNoteAddType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_note_add_type, "field 'mTvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupNoteAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a second call hits the check above.
    this.target = null;

    target.mTbTitle = null;
    target.mEtNoteAddTitle = null;
    target.mEtNoteAddContent = null;
    target.mIvNoteAddDelete = null;
    target.mRlNoteAddVideo = null;
    target.mViewStatusBar = null;
    target.mRvImage = null;
    target.mIvNoteAddVideo = null;
    target.mTvNoteAddCourse = null;
    target.mTflTag = null;
    target.mLlCourse = null;
    target.mSvAnonymity = null;
    target.mLlTag = null;
    target.mLlNoteAddType = null;
    target.mTvType = null;

    // Listeners are detached so the views stop holding anonymous classes that reference the
    // activity; the saved views are then dropped too.
    viewIvNoteAddDelete.setOnClickListener(null);
    viewIvNoteAddDelete = null;
    viewRlNoteAddVideo.setOnClickListener(null);
    viewRlNoteAddVideo = null;
    viewLlNoteAddTag.setOnClickListener(null);
    viewLlNoteAddTag = null;
    viewLlNoteAddType.setOnClickListener(null);
    viewLlNoteAddType = null;
  }
}
