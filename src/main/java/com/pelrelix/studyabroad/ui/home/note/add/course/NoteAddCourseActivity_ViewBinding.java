/*
 * Binds the course search screen's views to its fields and wires the cancel click. The constructor
 * finds each required view by id under the given root and casts it to the field's type. It also
 * installs a debouncing listener that forwards cancel taps to onViewClicked. unbind reverses this
 * by nulling every field and removing that listener, and a second call throws.
 */
package com.pelrelix.studyabroad.ui.home.note.add.course;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class NoteAddCourseActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses the null value to detect a repeated unbind.
     */
    private NoteAddCourseActivity target;

    /**
     * Kept only so unbind can remove the click listener it installed.
     */
    private View viewTvCancel;

    @UiThread
    public NoteAddCourseActivity_ViewBinding(NoteAddCourseActivity target) {
        // With no root given, the window's decor view is searched, so any view in the content
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoteAddCourseActivity_ViewBinding(final NoteAddCourseActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups fail at bind time if the layout lacks an id, rather than
        // leaving a field null.
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        target.mEtCourse = Utils.findRequiredViewAsType(source, R.id.et_addeasy_course, "field 'mEtCourse'", EditText.class);
        target.mLlEasySearch = Utils.findRequiredViewAsType(source, R.id.ll_easy_search, "field 'mLlEasySearch'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_addeasy_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_addeasy_cancel, "field 'mTvCancel'", TextView.class);
        viewTvCancel = view;
        // The debouncing listener ignores clicks that come right after one it has just handled, so
        // a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'mRvCourse'", RecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
        target.mTvSearchSum = Utils.findRequiredViewAsType(source, R.id.tv_addeasy_search_sum, "field 'mTvSearchSum'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoteAddCourseActivity target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatusBar = null;
        target.mEtCourse = null;
        target.mLlEasySearch = null;
        target.mTvCancel = null;
        target.mRvCourse = null;
        target.mEmptyLayout = null;
        target.mTvSearchSum = null;
        target.mRefreshLayout = null;

        // The anonymous listener holds the screen instance, so it is removed to stop the view from
        // keeping that instance reachable.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
    }
}
