/*
 * Connects SchoolMajorActivity's annotated fields to views in its layout and routes cancel-icon
 * clicks to onViewClicked. The constructor looks up each view by id and fails if one is missing or
 * has the wrong type. unbind sets those fields to null and removes the click listener. It can
 * succeed once per binding; a second call throws.
 */
package com.pelrelix.studyabroad.ui.register.schoolinfo.major;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.TitleBarView;

public class SchoolMajorActivity_ViewBinding implements Unbinder
{
	private SchoolMajorActivity target;

	private View  ivSchoolSearchCancleView;

	@UiThread
	public SchoolMajorActivity_ViewBinding(SchoolMajorActivity target)
	{
		// With no source view given, lookups search the whole window starting from its decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SchoolMajorActivity_ViewBinding(final SchoolMajorActivity target, View source)
	{
		this.target = target;

		target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
		target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_school_search, "field 'mEtSearch'", EditText.class);
		View view;
		// The view is kept in a field so unbind can remove the listener, which holds a reference
		// to the target.
		view = Utils.findRequiredView(source, R.id.iv_school_search_cancle, "field 'mIvCancle' and method 'onViewClicked'");
		target.mIvCancle = Utils.castView(view, R.id.iv_school_search_cancle, "field 'mIvCancle'", ImageView.class);
		ivSchoolSearchCancleView = view;
		// ButterKnife's debouncing listener ignores rapid repeat clicks before passing one on to
		// the activity.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.onViewClicked(clickedView);
			}
		});
		target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
		target.mRvUser = Utils.findRequiredViewAsType(source, R.id.rv_school, "field 'mRvUser'", RecyclerView.class);
		target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
		target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRvSearch'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		SchoolMajorActivity target = this.target;
		if(target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before anything else makes a repeated unbind fail the null check above.
		this.target = null;

		target.mViewStatusBar = null;
		target.mEtSearch = null;
		target.mIvCancle = null;
		target.mEmptyLayout = null;
		target.mRvUser = null;
		target.mTbTitle = null;
		target.mRvSearch = null;

		ivSchoolSearchCancleView.setOnClickListener(null);
		ivSchoolSearchCancleView = null;
	}
}
