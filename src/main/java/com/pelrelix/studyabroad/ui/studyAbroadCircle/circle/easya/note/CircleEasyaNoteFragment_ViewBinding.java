/*
 * Connects the fragment's annotated fields and its click handler to the inflated view. The
 * constructor looks up each view by id in source and assigns it to the fragment's fields. It also
 * hooks the release icon's click to onViewClicked, and unbind undoes all of this.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.note;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class CircleEasyaNoteFragment_ViewBinding implements Unbinder {
    private CircleEasyaNoteFragment target;

    private View releaseView;

    @UiThread
    public CircleEasyaNoteFragment_ViewBinding(final CircleEasyaNoteFragment target, View source) {
        this.target = target;

        // A required lookup fails with an error naming the field if the id is missing or the view
        // has the wrong type.
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
        target.mRvEasy = Utils.findRequiredViewAsType(source, R.id.rv_easy, "field 'mRvEasy'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        View view;
        // The release icon is looked up once and serves as both the field and the click source. It
        // is kept in releaseView so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_circle_note_release, "field 'mIvRelease' and method 'onViewClicked'");
        target.mIvRelease = Utils.castView(view, R.id.iv_circle_note_release, "field 'mIvRelease'", ImageView.class);
        this.releaseView = view;
        // The debouncing listener filters out rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CircleEasyaNoteFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields stops it from holding the views after they are
        // released.
        target.mEmptyLayout = null;
        target.mRvEasy = null;
        target.mRefreshLayout = null;
        target.mIvRelease = null;

        this.releaseView.setOnClickListener(null);
        this.releaseView = null;
    }
}
