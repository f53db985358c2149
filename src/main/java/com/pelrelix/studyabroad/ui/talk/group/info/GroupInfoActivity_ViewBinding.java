/*
 * Connects GroupInfoActivity's fields and its click handler to the views of a layout. The
 * constructor looks up each view by id and stores it in the activity's field. For the eight
 * tappable views it also installs a click listener that forwards to onViewClicked and keeps the
 * view in a private field of its own. unbind reverses all of this: it clears the activity's
 * fields, removes each kept listener, and may be called only once.
 */
package com.pelrelix.studyabroad.ui.talk.group.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.coorchice.library.SuperTextView;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.RoundImageView;

public class GroupInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null target marks the bindings as already released.
     */
    private GroupInfoActivity target;

    /**
     * These views are kept only so that unbind can remove the click listener each one holds.
     */
    private View view7f090281;
    private View view7f090282;
    private View view7f0905ce;
    private View view7f090280;
    private View view7f090284;
    private View view7f090283;
    private View view7f09027f;
    private View viewGroupInfoNote;

    @UiThread
    public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
        // Binds against the activity's decor view, so ids are looked up across the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, so a layout missing any of
        // these views fails here rather than later through a null field.
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
        target.mTvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_group_info_owner_name, "field 'mTvOwnerName'", TextView.class);
        // The description string names both the field and the handler method and is used only in
        // the error message if the lookup fails.
        view = Utils.findRequiredView(source, R.id.ll_group_info_members, "field 'mLlMembers' and method 'onViewClicked'");
        target.mLlMembers = Utils.castView(view, R.id.ll_group_info_members, "field 'mLlMembers'", LinearLayout.class);
        view7f090281 = view;
        // DebouncingOnClickListener drops a click that arrives right after another, which keeps a
        // double tap from, for example, opening two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_group_info_notice, "field 'mTvNotice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_group_info_notice, "field 'mLlNotice' and method 'onViewClicked'");
        target.mLlNotice = Utils.castView(view, R.id.ll_group_info_notice, "field 'mLlNotice'", LinearLayout.class);
        view7f090282 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_group_info_business, "field 'mTvBusiness'", TextView.class);
        target.mSvDisturbing = Utils.findRequiredViewAsType(source, R.id.sv_group_info_disturbing, "field 'mSvDisturbing'", SwitchView.class);
        target.mSvTop = Utils.findRequiredViewAsType(source, R.id.sv_group_info_top, "field 'mSvTop'", SwitchView.class);
        view = Utils.findRequiredView(source, R.id.tv_group_info_out, "field 'mTvOut' and method 'onViewClicked'");
        target.mTvOut = Utils.castView(view, R.id.tv_group_info_out, "field 'mTvOut'", SuperTextView.class);
        view7f0905ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvOwnerIcon = Utils.findRequiredViewAsType(source, R.id.iv_group_info_owner_icon, "field 'mIvOwnerIcon'", RoundImageView.class);
        target.mTvMembers = Utils.findRequiredViewAsType(source, R.id.tv_group_info_group_members, "field 'mTvMembers'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_group_info_business, "field 'mLlGroupInfoBusiness' and method 'onViewClicked'");
        target.mLlGroupInfoBusiness = Utils.castView(view, R.id.ll_group_info_business, "field 'mLlGroupInfoBusiness'", LinearLayout.class);
        view7f090280 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These rows have no field in the activity; they are looked up only to carry the click
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_group_info_qrcode, "method 'onViewClicked'");
        view7f090284 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_group_info_note, "method 'onViewClicked'");
        viewGroupInfoNote = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_group_info_owner, "method 'onViewClicked'");
        view7f090283 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_group_info, "method 'onViewClicked'");
        view7f09027f = view;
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
        GroupInfoActivity target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Setting the fields to null drops the activity's references to the views.
        target.mViewStatusBar = null;
        target.mEmptyLayout = null;
        target.mTvOwnerName = null;
        target.mLlMembers = null;
        target.mTvNotice = null;
        target.mLlNotice = null;
        target.mTvBusiness = null;
        target.mSvDisturbing = null;
        target.mSvTop = null;
        target.mTvOut = null;
        target.mIvOwnerIcon = null;
        target.mTvMembers = null;
        target.mLlGroupInfoBusiness = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the activity.
        view7f090281.setOnClickListener(null);
        view7f090281 = null;
        view7f090282.setOnClickListener(null);
        view7f090282 = null;
        view7f0905ce.setOnClickListener(null);
        view7f0905ce = null;
        view7f090280.setOnClickListener(null);
        view7f090280 = null;
        view7f090284.setOnClickListener(null);
        view7f090284 = null;
        view7f090283.setOnClickListener(null);
        view7f090283 = null;
        view7f09027f.setOnClickListener(null);
        view7f09027f = null;
        viewGroupInfoNote.setOnClickListener(null);
        viewGroupInfoNote = null;
    }
}
