/*
 * Wires ArticleAddActivity's view fields to views looked up by id in a source view, and routes
 * clicks on eleven of those views to the activity's onViewClicked handlers. The constructor runs
 * on the UI thread and casts each view to the field's declared type. Where a field also has a
 * handler, it attaches a debouncing click listener and keeps that view in its own fields. unbind
 * reverses this: it nulls every target field, detaches each listener it attached and drops its
 * references, and it may be called only once.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.pelrelix.studyabroad.view.TitleBarView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ArticleAddActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets this to null, which is how a second unbind
     * is detected.
     */
    private ArticleAddActivity target;

    /**
     * Each of these keeps one view that was given a click listener, so unbind can detach it even
     * after the matching activity field has been cleared.
     */
    private View viewAddDelete;
    private View viewAddVideo;
    private View viewLinkDel;
    private View viewLlLink;
    private View viewIvLink;
    private View viewLabel;
    private View viewFriends;
    private View viewVoteDel;
    private View viewVoteAdd;
    private View viewAddVote;
    private View viewSync;

    @UiThread
    public ArticleAddActivity_ViewBinding(ArticleAddActivity target) {
        // Binds against the window's decor view, so every id is searched for in the whole activity
        // layout; the content view must already be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArticleAddActivity_ViewBinding(final ArticleAddActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the field when the id is absent
        // from source, and the AsType variants also throw when the view has another type, so a
        // layout missing any of these ids fails here rather than later through a null field.
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBarView.class);
        target.mEtAddContent = Utils.findRequiredViewAsType(source, R.id.et_article_add_content, "field 'mEtAddContent'", EditText.class);
        target.mRvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRvImage'", RecyclerView.class);
        target.mIvAddVideo = Utils.findRequiredViewAsType(source, R.id.iv_article_add_video, "field 'mIvAddVideo'", RoundImageView.class);
        // One lookup serves both the field and the click handler: the view is found once, cast for
        // the field, and the uncast reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_article_add_delete, "field 'mIvAddDelete' and method 'onViewClicked'");
        target.mIvAddDelete = Utils.castView(view, R.id.iv_article_add_delete, "field 'mIvAddDelete'", ImageView.class);
        viewAddDelete = view;
        // DebouncingOnClickListener lets one click through and then ignores further clicks on
        // bound views until a runnable it posts to the main thread has run, so a double tap does
        // not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed along so the activity's single handler can branch on
                // which view fired.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_article_add_video, "field 'mRlAddVideo' and method 'onViewClicked'");
        target.mRlAddVideo = Utils.castView(view, R.id.rl_article_add_video, "field 'mRlAddVideo'", RelativeLayout.class);
        viewAddVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTflTag = Utils.findRequiredViewAsType(source, R.id.tfl_article_add_tag, "field 'mTflTag'", TagFlowLayout.class);
        target.mTvLink = Utils.findRequiredViewAsType(source, R.id.tv_article_add_link, "field 'mTvLink'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_article_add_link_del, "field 'mIvLinkDel' and method 'onViewClicked'");
        target.mIvLinkDel = Utils.castView(view, R.id.iv_article_add_link_del, "field 'mIvLinkDel'", ImageView.class);
        viewLinkDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_article_add_link, "field 'mLlLink' and method 'onViewClicked'");
        target.mLlLink = Utils.castView(view, R.id.ll_article_add_link, "field 'mLlLink'", LinearLayout.class);
        viewLlLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_article_add_link, "field 'mIvLink' and method 'onViewClicked'");
        target.mIvLink = Utils.castView(view, R.id.iv_article_add_link, "field 'mIvLink'", ImageView.class);
        viewIvLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_article_add_label, "field 'mIvLabel' and method 'onViewClicked'");
        target.mIvLabel = Utils.castView(view, R.id.iv_article_add_label, "field 'mIvLabel'", ImageView.class);
        viewLabel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_article_add_friends, "field 'mIvFriends' and method 'onViewClicked'");
        target.mIvFriends = Utils.castView(view, R.id.iv_article_add_friends, "field 'mIvFriends'", ImageView.class);
        viewFriends = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_article_add_title, "field 'mEtTitle'", EditText.class);
        target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_article_add_title, "field 'mLlTitle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_article_add_vote_del, "field 'mIvVoteDel' and method 'onViewClicked'");
        target.mIvVoteDel = Utils.castView(view, R.id.iv_article_add_vote_del, "field 'mIvVoteDel'", ImageView.class);
        viewVoteDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRvVote = Utils.findRequiredViewAsType(source, R.id.rv_article_add_vote, "field 'mRvVote'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_article_add_vote_add, "field 'mTvVoteAdd' and method 'onViewClicked'");
        target.mTvVoteAdd = Utils.castView(view, R.id.tv_article_add_vote_add, "field 'mTvVoteAdd'", TextView.class);
        viewVoteAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlVote = Utils.findRequiredViewAsType(source, R.id.ll_article_add_vote, "field 'mLlVote'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_article_add_vote, "field 'mIvArticleAddVote' and method 'onViewClicked'");
        target.mIvArticleAddVote = Utils.castView(view, R.id.iv_article_add_vote, "field 'mIvArticleAddVote'", ImageView.class);
        viewAddVote = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mIvSync only gets a field; the click for the sync option is taken by mLlSync below.
        target.mIvSync = Utils.findRequiredViewAsType(source, R.id.iv_article_add_sync, "field 'mIvSync'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_article_add_sync, "field 'mLlSync', method 'onViewClicked', and method 'onViewClicked'");
        target.mLlSync = Utils.castView(view, R.id.ll_article_add_sync, "field 'mLlSync'", LinearLayout.class);
        viewSync = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both onViewClicked overloads run, the one taking the view first and then the
                // no-argument one; dropping or reordering either changes what a sync tap does.
                target.onViewClicked(v);
                target.onViewClicked();
            }
        });
        target.mSvArticleAdd = Utils.findRequiredViewAsType(source, R.id.sv_article_add, "field 'mSvArticleAdd'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // @CallSuper requires a subclass that overrides unbind to call this one. Copying target to
        // a local and nulling the field first makes a second call throw instead of clearing twice.
        ArticleAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields read as null, so any code in the activity that
        // touches them after unbind gets a NullPointerException.
        target.mViewStatusBar = null;
        target.mTbTitle = null;
        target.mEtAddContent = null;
        target.mRvImage = null;
        target.mIvAddVideo = null;
        target.mIvAddDelete = null;
        target.mRlAddVideo = null;
        target.mTflTag = null;
        target.mTvLink = null;
        target.mIvLinkDel = null;
        target.mLlLink = null;
        target.mIvLink = null;
        target.mIvLabel = null;
        target.mIvFriends = null;
        target.mEtTitle = null;
        target.mLlTitle = null;
        target.mIvVoteDel = null;
        target.mRvVote = null;
        target.mTvVoteAdd = null;
        target.mLlVote = null;
        target.mIvArticleAddVote = null;
        target.mIvSync = null;
        target.mLlSync = null;
        target.mSvArticleAdd = null;

        // Each listener holds the activity as target, so leaving it attached would keep the
        // activity reachable from its views.
        viewAddDelete.setOnClickListener(null);
        viewAddDelete = null;
        viewAddVideo.setOnClickListener(null);
        viewAddVideo = null;
        viewLinkDel.setOnClickListener(null);
        viewLinkDel = null;
        viewLlLink.setOnClickListener(null);
        viewLlLink = null;
        viewIvLink.setOnClickListener(null);
        viewIvLink = null;
        viewLabel.setOnClickListener(null);
        viewLabel = null;
        viewFriends.setOnClickListener(null);
        viewFriends = null;
        viewVoteDel.setOnClickListener(null);
        viewVoteDel = null;
        viewVoteAdd.setOnClickListener(null);
        viewVoteAdd = null;
        viewAddVote.setOnClickListener(null);
        viewAddVote = null;
        viewSync.setOnClickListener(null);
        viewSync = null;
    }
}
