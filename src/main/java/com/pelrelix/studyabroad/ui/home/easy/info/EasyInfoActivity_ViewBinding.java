/*
 * Wires the views of the easy-info activity layout into the activity's fields and attaches click
 * handlers, then undoes all of it in unbind. The two-argument constructor looks up each required
 * view under the given root, casts it and stores it on the target. For the four clickable views it
 * also keeps the raw view in a private field so unbind can remove its listener. The one-argument
 * constructor uses the window's decor view as that root, so it must run after the activity's
 * content view has been set. Calling unbind a second time throws.
 */
package com.pelrelix.studyabroad.ui.home.easy.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * already cleared.
 */
public class EasyInfoActivity_ViewBinding implements Unbinder {
    private EasyInfoActivity target;

    @UiThread
    public EasyInfoActivity_ViewBinding(EasyInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EasyInfoActivity_ViewBinding(final EasyInfoActivity target, View source) {
        this.target = target;

        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        target.mVpEasyinfo = Utils.findRequiredViewAsType(source, R.id.vp_easyinfo, "field 'mVpEasyinfo'", ViewPager.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
        target.mTvProfessorNum = Utils.findRequiredViewAsType(source, R.id.tv_easy_info_professor_num, "field 'mTvProfessorNum'", TextView.class);
        View view;
        // The required-view lookup throws if the id is absent from the layout, so each of these
        // views must exist; the text argument names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_easy_info_professor_add, "field 'mTvAdd' and method 'onViewClicked'");
        target.mTvAdd = Utils.castView(view, R.id.tv_easy_info_professor_add, "field 'mTvAdd'", TextView.class);
        tvAddView = view;
        // DebouncingOnClickListener ignores a rapid repeat click, so a quick double tap reaches
        // doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The add view calls the no-argument onViewClicked overload, while the back, share
                // and curriculum views pass the clicked view to the one-argument overload.
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
        target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_curriculum, "field 'mIvCurriculum' and method 'onViewClicked'");
        target.mIvCurriculum = Utils.castView(view, R.id.iv_curriculum, "field 'mIvCurriculum'", ImageView.class);
        ivCurriculumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Kept only so unbind can detach the listeners; the activity's own fields are cleared
     * separately.
     */
    private View tvAddView;
    private View ivBackView;
    private View ivShareView;
    private View ivCurriculumView;

    @Override
    @CallSuper
    public void unbind() {
        EasyInfoActivity target = this.target;
        // Reading the target into a local and nulling the field first makes a repeated unbind fail
        // at once instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatusBar = null;
        target.mVpEasyinfo = null;
        target.mEmptyLayout = null;
        target.mTvProfessorNum = null;
        target.mTvAdd = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvShare = null;
        target.mIvCurriculum = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        ivCurriculumView.setOnClickListener(null);
        ivCurriculumView = null;
    }
}
