/*
 * Looks up the tag screen's five views by id, stores them in the activity's fields, and clears
 * those fields again on unbind. The one-argument constructor uses the window's decor view as the
 * search root, so the content view must already be set. An id missing from the layout, or a view
 * of the wrong type, stops binding with an exception naming the field.
 */
package com.pelrelix.studyabroad.ui.home.note.add.tag;

import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds a NoteAddTagActivity's views to its fields.
 */
public class NoteAddTagActivity_ViewBinding implements Unbinder {
  private NoteAddTagActivity target;

  @UiThread
  public NoteAddTagActivity_ViewBinding(NoteAddTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteAddTagActivity_ViewBinding(final NoteAddTagActivity target, View source) {
    this.target = target;

    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTflTag = Utils.findRequiredViewAsType(source, R.id.tfl_note_tag, "field 'mTflTag'", TagFlowLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_note_tag_search, "field 'mEtSearch'", EditText.class);
    target.mRvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'mRvTag'", RecyclerView.class);
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteAddTagActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTflTag = null;
    target.mEtSearch = null;
    target.mRvTag = null;
    target.mTbTitle = null;
  }
}
