/*
 * Assigns the fragment's three view fields by id from the inflated layout and sets them back to
 * null on unbind. ButterKnife.bind builds an instance, and the fragment keeps it through
 * setUnBinder.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.professor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class CircleEasyProfessorFragment_ViewBinding implements Unbinder {
  private CircleEasyProfessorFragment target;

  @UiThread
  public CircleEasyProfessorFragment_ViewBinding(CircleEasyProfessorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.mRvProfessor = Utils.findRequiredViewAsType(source, R.id.rv_professor, "field 'mRvProfessor'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleEasyProfessorFragment target = this.target;
    // A second unbind throws. The target is nulled first, so the binding stops holding the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProfessor = null;
    target.mRefreshLayout = null;
    target.mEmptyLayout = null;
  }
}
