/*
 * Connects the group detail activity's fields to views in its layout and routes clicks to its
 * onViewClicked handler. The constructor looks up every bound view by id, failing if one is
 * missing or of the wrong type. It keeps the four clickable views so their listeners can be
 * removed later. unbind reverses this: it clears the activity's view fields and listeners, and it
 * may be called only once.
 */
package com.pelrelix.studyabroad.ui.talk.group.floor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.EmptyLayout;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.TitleBarView;

public class GroupFloorActivity_ViewBinding implements Unbinder {
    private GroupFloorActivity target;

    private View view2131297736;
    private View view2131296892;
    private View view2131297734;
    private View view2131296893;

    /**
     * Uses the window's decor view as the search root, so it must run after setContentView has
     * installed the layout.
     */
    @UiThread
    public GroupFloorActivity_ViewBinding(GroupFloorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for each id. Every lookup is required, so a layout missing any
     * of these ids fails here rather than later.
     */
    @UiThread
    public GroupFloorActivity_ViewBinding(final GroupFloorActivity target, View source) {
        this.target = target;

        // The same local is reused for each clickable view: it is found once, cast to the field's
        // type, saved for unbind and then given a listener.
        View view;
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
        view = Utils.findRequiredView(source, R.id.tv_group_floor_name, "field 'mTvName' and method 'onViewClicked'");
        target.mTvName = Utils.castView(view, R.id.tv_group_floor_name, "field 'mTvName'", TextView.class);
        view2131297736 = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvOwnerIcon = Utils.findRequiredViewAsType(source, R.id.iv_group_floor_owner_icon, "field 'mIvOwnerIcon'", RoundImageView.class);
        target.mTvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_group_floor_owner_name, "field 'mTvOwnerName'", TextView.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_group_floor_notice, "field 'mTvNotice'", TextView.class);
        target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_group_floor_member, "field 'mTvMember'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_group_floor_member, "field 'mLlMember' and method 'onViewClicked'");
        target.mLlMember = Utils.castView(view, R.id.ll_group_floor_member, "field 'mLlMember'", LinearLayout.class);
        view2131296892 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRvMember = Utils.findRequiredViewAsType(source, R.id.rv_group_floor_member, "field 'mRvMember'", RecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
        target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_group_floor_top, "field 'mLlTop'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_group_floor_button, "field 'mTvButton' and method 'onViewClicked'");
        target.mTvButton = Utils.castView(view, R.id.tv_group_floor_button, "field 'mTvButton'", SuperTextView.class);
        view2131297734 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The owner row has no field in the activity. It is looked up only to attach the click
        // listener and is stored only so unbind can remove that listener.
        view = Utils.findRequiredView(source, R.id.ll_group_floor_owner, "method 'onViewClicked'");
        view2131296893 = view;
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
        GroupFloorActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatusBar = null;
        target.mTbTitle = null;
        target.mTvName = null;
        target.mIvOwnerIcon = null;
        target.mTvOwnerName = null;
        target.mTvNotice = null;
        target.mTvMember = null;
        target.mLlMember = null;
        target.mRvMember = null;
        target.mEmptyLayout = null;
        target.mLlTop = null;
        target.mTvButton = null;

        // Listeners are removed so the views no longer hold references back to the activity
        // through the click handlers.
        view2131297736.setOnClickListener(null);
        view2131297736 = null;
        view2131296892.setOnClickListener(null);
        view2131296892 = null;
        view2131297734.setOnClickListener(null);
        view2131297734 = null;
        view2131296893.setOnClickListener(null);
        view2131296893 = null;
    }
}
