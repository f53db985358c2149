/*
 * Connects a NoteAddActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's field, and gives five clickable views a debounced listener that
 * forwards to onViewClicked. unbind reverses this by clearing the fields and listeners, and it may
 * be called only once. The constructor must run after the activity's content view is set, since a
 * lookup fails for an id that is not present.
 */
package com.pelrelix.studyabroad.ui.home.note.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import ch.ielse.view.SwitchView;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds a NoteAddActivity's views to its fields and routes its clickable views to onViewClicked.
 */
public class NoteAddActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to refuse a second call.
   */
  private NoteAddActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View viewLlNoteAddType;
  private View viewLlTag;
  private View viewLlNoteAddCourse;
  private View viewRlNoteAddVideo;
  private View viewIvNoteAddDelete;

  @UiThread
  public NoteAddActivity_ViewBinding(NoteAddActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteAddActivity_ViewBinding(final NoteAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted field description, if the id is absent or the
    // view has another type. A layout change therefore fails at bind time rather than later.
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
    target.mEtNoteAddTitle = Utils.findRequiredViewAsType(source, R.id.et_note_add_title, "field 'mEtNoteAddTitle'", EditText.class);
    target.mEtNoteAddContent = Utils.findRequiredViewAsType(source, R.id.et_note_add_content, "field 'mEtNoteAddContent'", EditText.class);
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mRvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRvImage'", RecyclerView.class);
    // The description names both the field and onViewClicked, since this one view feeds both.
    view = Utils.findRequiredView(source, R.id.ll_note_add_type, "field 'mLlNoteAddType' and method 'onViewClicked'");
    target.mLlNoteAddType = Utils.castView(view, R.id.ll_note_add_type, "field 'mLlNoteAddType'", LinearLayout.class);
    viewLlNoteAddType = view;
    // DebouncingOnClickListener drops further clicks that arrive before the main thread has
    // processed the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same method, passing itself as the argument.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_note_add_tag, "field 'mLlTag' and method 'onViewClicked'");
    target.mLlTag = Utils.castView(view, R.id.ll_note_add_tag, "field 'mLlTag'", LinearLayout.class);
    viewLlTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_note_add_course, "field 'mLlNoteAddCourse' and method 'onViewClicked'");
    target.mLlNoteAddCourse = Utils.castView(view, R.id.ll_note_add_course, "field 'mLlNoteAddCourse'", LinearLayout.class);
    viewLlNoteAddCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are only bound to fields; they get no click listener here.
    target.mSvAnonymity = Utils.findRequiredViewAsType(source, R.id.sv_note_add_anonymity, "field 'mSvAnonymity'", SwitchView.class);
    target.mTvNoteAddCourse = Utils.findRequiredViewAsType(source, R.id.tv_note_add_course, "field 'mTvNoteAddCourse'", TextView.class);
    target.mTflTag = Utils.findRequiredViewAsType(source, R.id.tfl_note_tag, "field 'mTflTag'", TagFlowLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_note_add_type, "field 'mTvType'", TextView.class);
    target.mIvNoteAddVideo = Utils.findRequiredViewAsType(source, R.id.iv_note_add_video, "field 'mIvNoteAddVideo'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_note_add_video, "field 'mRlNoteAddVideo' and method 'onViewClicked'");
    target.mRlNoteAddVideo = Utils.castView(view, R.id.rl_note_add_video, "field 'mRlNoteAddVideo'", RelativeLayout.class);
    viewRlNoteAddVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_note_add_delete, "field 'mIvNoteAddDelete' and method 'onViewClicked'");
    target.mIvNoteAddDelete = Utils.castView(view, R.id.iv_note_add_delete, "field 'mIvNoteAddDelete'", ImageView.class);
    viewIvNoteAddDelete = view;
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
    NoteAddActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding no longer holds the activity.
    this.target = null;

    target.mTbTitle = null;
    target.mEtNoteAddTitle = null;
    target.mEtNoteAddContent = null;
    target.mViewStatusBar = null;
    target.mRvImage = null;
    target.mLlNoteAddType = null;
    target.mLlTag = null;
    target.mLlNoteAddCourse = null;
    target.mSvAnonymity = null;
    target.mTvNoteAddCourse = null;
    target.mTflTag = null;
    target.mTvType = null;
    target.mIvNoteAddVideo = null;
    target.mRlNoteAddVideo = null;
    target.mIvNoteAddDelete = null;

    // Removing each listener drops its captured reference to the activity, and nulling the field
    // drops this binding's reference to the view.
    viewLlNoteAddType.setOnClickListener(null);
    viewLlNoteAddType = null;
    viewLlTag.setOnClickListener(null);
    viewLlTag = null;
    viewLlNoteAddCourse.setOnClickListener(null);
    viewLlNoteAddCourse = null;
    viewRlNoteAddVideo.setOnClickListener(null);
    viewRlNoteAddVideo = null;
    viewIvNoteAddDelete.setOnClickListener(null);
    viewIvNoteAddDelete = null;
  }
}
