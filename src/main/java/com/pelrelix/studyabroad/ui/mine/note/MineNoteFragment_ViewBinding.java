/*
 * Performs ButterKnife's binding for MineNoteFragment. The constructor looks up each bound view in
 * source by id, checks its type and stores it in the fragment's fields. It also routes clicks on
 * the release button through a debouncing listener to onViewClicked. unbind clears those fields
 * and the listener and may run once.
 */
package com.pelrelix.studyabroad.ui.mine.note;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MineNoteFragment's views from fragment_note_list; the release button goes to onViewClicked.
 */
public class MineNoteFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MineNoteFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View viewIvCircleNoteRelease;

  @UiThread
  public MineNoteFragment_ViewBinding(final MineNoteFragment target, View source) {
    this.target = target;

    View view;
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mRvEasy = Utils.findRequiredViewAsType(source, R.id.rv_easy, "field 'mRvEasy'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // findRequiredView throws when the id is missing from source, so fragment_note_list must
    // contain every bound id.
    view = Utils.findRequiredView(source, R.id.iv_circle_note_release, "field 'mIvRelease' and method 'onViewClicked'");
    target.mIvRelease = Utils.castView(view, R.id.iv_circle_note_release, "field 'mIvRelease'", ImageView.class);
    viewIvCircleNoteRelease = view;
    // The debouncing listener drops further clicks that arrive in quick succession, so a double
    // tap does not open the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineNoteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
    target.mRvEasy = null;
    target.mRefreshLayout = null;
    target.mIvRelease = null;

    // Removing the listener drops its reference to the fragment.
    viewIvCircleNoteRelease.setOnClickListener(null);
    viewIvCircleNoteRelease = null;
  }
}
