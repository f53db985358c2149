/*
 * Connects an EasyProfessorInfoFragment to its inflated layout. The constructor finds each
 * required view in the source view, casts it to its field type and stores it on the fragment. For
 * seven of those views it also installs a debounced click listener that calls the fragment's
 * single onViewClicked, and keeps the view in this object's own fields so unbind can detach the
 * listener. unbind clears the fragment's fields and those listeners and may be called only once,
 * so the fragment's fields are usable only between construction and unbind.
 */
package com.pelrelix.studyabroad.ui.home.easy.info.professor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.view.RoundImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EasyProfessorInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind; a null value is how a second
     * unbind is detected.
     */
    private EasyProfessorInfoFragment target;

    /**
     * These seven hold the views that received click listeners. They are kept only so unbind can
     * call setOnClickListener(null) on each one.
     */
    private View view7f09018f;
    private View view7f09057c;
    private View view7f090578;
    private View view7f09057d;
    private View view7f09057a;
    private View view7f090584;
    private View view7f09026e;

    /**
     * Must run on the main thread after the layout is inflated, because every lookup is a required
     * one. Utils throws if an id is missing from source or the view is not of the field's type,
     * and the message strings name the field and method in that error.
     */
    @UiThread
    public EasyProfessorInfoFragment_ViewBinding(final EasyProfessorInfoFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_easy_info_icon, "field 'mIvEasyInfoIcon' and method 'onViewClicked'");
        target.mIvEasyInfoIcon = Utils.castView(view, R.id.iv_easy_info_icon, "field 'mIvEasyInfoIcon'", RoundImageView.class);
        // Stored before the listener is set, so unbind can still reach this view after the
        // fragment's own field has been cleared.
        view7f09018f = view;
        // DebouncingOnClickListener shares one enabled flag across all instances. After a click,
        // further clicks on any debounced view are ignored until a reset posted to the main thread
        // runs, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same method with the clicked view, so onViewClicked
                // has to tell them apart by view id.
                target.onViewClicked(p0);
            }
        });
        // Display-only views get no listener and are not kept here; unbind just nulls the fragment
        // fields.
        target.mTvEasyInfoProfessor = Utils.findRequiredViewAsType(source, R.id.tv_easy_info_professor, "field 'mTvEasyInfoProfessor'", TextView.class);
        target.mTvEasyInfoLikeSum = Utils.findRequiredViewAsType(source, R.id.tv_easy_info_like_sum, "field 'mTvEasyInfoLikeSum'", TextView.class);
        target.mRvEvaluation = Utils.findRequiredViewAsType(source, R.id.rv_evaluation, "field 'mRvEvaluation'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_easy_info_evaluation, "field 'mTvEvaluation' and method 'onViewClicked'");
        target.mTvEvaluation = Utils.castView(view, R.id.tv_easy_info_evaluation, "field 'mTvEvaluation'", TextView.class);
        view7f09057c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvNocomments = Utils.findRequiredViewAsType(source, R.id.tv_easy_info_nocomments, "field 'mTvNocomments'", TextView.class);
        target.mTvDifficulty = Utils.findRequiredViewAsType(source, R.id.tv_easy_info_difficulty, "field 'mTvDifficulty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_easy_evaluate_all, "field 'mTvEvaluateAll' and method 'onViewClicked'");
        target.mTvEvaluateAll = Utils.castView(view, R.id.tv_easy_evaluate_all, "field 'mTvEvaluateAll'", TextView.class);
        view7f090578 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRvRecommender = Utils.findRequiredViewAsType(source, R.id.rv_recommender, "field 'mRvRecommender'", RecyclerView.class);
        target.mRbDifficulty = Utils.findRequiredViewAsType(source, R.id.rb_easy_info_difficulty, "field 'mRbDifficulty'", RatingBar.class);
        target.mTvQuality = Utils.findRequiredViewAsType(source, R.id.tv_easy_info_quality, "field 'mTvQuality'", TextView.class);
        target.mRbQuality = Utils.findRequiredViewAsType(source, R.id.rb_easy_info_quality, "field 'mRbQuality'", RatingBar.class);
        target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_easy_info_group_name, "field 'mTvGroupName'", TextView.class);
        target.mTvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_easy_info_group_num, "field 'mTvGroupNum'", TextView.class);
        target.mRvGroupMembers = Utils.findRequiredViewAsType(source, R.id.rv_group_members, "field 'mRvGroupMembers'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_easy_info_group_add, "field 'mTvGroupAdd' and method 'onViewClicked'");
        // The group join button is cast to SuperTextView, so the layout must use that class at
        // this id or castView fails.
        target.mTvGroupAdd = Utils.castView(view, R.id.tv_easy_info_group_add, "field 'mTvGroupAdd'", SuperTextView.class);
        view7f09057d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvGroupNoTurnout = Utils.findRequiredViewAsType(source, R.id.tv_easy_info_group_no_turnout, "field 'mTvGroupNoTurnout'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_easy_info_add, "field 'mTvAdd' and method 'onViewClicked'");
        target.mTvAdd = Utils.castView(view, R.id.tv_easy_info_add, "field 'mTvAdd'", SuperTextView.class);
        view7f09057a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_easy_info_note_more, "field 'mTvNoteMore' and method 'onViewClicked'");
        target.mTvNoteMore = Utils.castView(view, R.id.tv_easy_info_note_more, "field 'mTvNoteMore'", TextView.class);
        view7f090584 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvNoteIcon = Utils.findRequiredViewAsType(source, R.id.iv_easy_info_note_icon, "field 'mIvNoteIcon'", RoundImageView.class);
        target.mTvNoteName = Utils.findRequiredViewAsType(source, R.id.tv_easy_info_note_name, "field 'mTvNoteName'", TextView.class);
        target.mTvNotePoints = Utils.findRequiredViewAsType(source, R.id.tv_note_points, "field 'mTvNotePoints'", TextView.class);
        target.mTvNoteSum = Utils.findRequiredViewAsType(source, R.id.tv_easy_info_note_sum, "field 'mTvNoteSum'", TextView.class);
        target.mTvNoteDownloadNum = Utils.findRequiredViewAsType(source, R.id.tv_note_download_num, "field 'mTvNoteDownloadNum'", TextView.class);
        target.mTvNoteNickname = Utils.findRequiredViewAsType(source, R.id.tv_easy_info_note_nickname, "field 'mTvNoteNickname'", TextView.class);
        target.mTvNoteDate = Utils.findRequiredViewAsType(source, R.id.tv_easy_info_note_date, "field 'mTvNoteDate'", TextView.class);
        target.mTflEasyInfoNoteTag = Utils.findRequiredViewAsType(source, R.id.tfl_easy_info_note_tag, "field 'mTflEasyInfoNoteTag'", TagFlowLayout.class);
        // The whole note row is clickable on its own, separately from the note's "more" link bound
        // above.
        view = Utils.findRequiredView(source, R.id.ll_easy_info_note, "field 'mLlNote' and method 'onViewClicked'");
        target.mLlNote = Utils.castView(view, R.id.ll_easy_info_note, "field 'mLlNote'", LinearLayout.class);
        view7f09026e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last lookup. The outer note container gets no listener, unlike the inner note row.
        target.mLlNoteOverall = Utils.findRequiredViewAsType(source, R.id.ll_easy_info_note_overall, "field 'mLlNoteOverall'", LinearLayout.class);
    }

    /**
     * CallSuper makes overrides call this method. A second call throws IllegalStateException
     * because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        EasyProfessorInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets those views be collected after the fragment's
        // view is destroyed, even if the fragment itself lives on.
        target.mIvEasyInfoIcon = null;
        target.mTvEasyInfoProfessor = null;
        target.mTvEasyInfoLikeSum = null;
        target.mRvEvaluation = null;
        target.mTvEvaluation = null;
        target.mTvNocomments = null;
        target.mTvDifficulty = null;
        target.mTvEvaluateAll = null;
        target.mRvRecommender = null;
        target.mRbDifficulty = null;
        target.mTvQuality = null;
        target.mRbQuality = null;
        target.mTvGroupName = null;
        target.mTvGroupNum = null;
        target.mRvGroupMembers = null;
        target.mTvGroupAdd = null;
        target.mTvGroupNoTurnout = null;
        target.mTvAdd = null;
        target.mTvNoteMore = null;
        target.mIvNoteIcon = null;
        target.mTvNoteName = null;
        target.mTvNotePoints = null;
        target.mTvNoteSum = null;
        target.mTvNoteDownloadNum = null;
        target.mTvNoteNickname = null;
        target.mTvNoteDate = null;
        target.mTflEasyInfoNoteTag = null;
        target.mLlNote = null;
        target.mLlNoteOverall = null;

        // Removing each listener breaks the link from the view back to the fragment held by the
        // anonymous listener; the reference kept here is then dropped.
        view7f09018f.setOnClickListener(null);
        view7f09018f = null;
        view7f09057c.setOnClickListener(null);
        view7f09057c = null;
        view7f090578.setOnClickListener(null);
        view7f090578 = null;
        view7f09057d.setOnClickListener(null);
        view7f09057d = null;
        view7f09057a.setOnClickListener(null);
        view7f09057a = null;
        view7f090584.setOnClickListener(null);
        view7f090584 = null;
        view7f09026e.setOnClickListener(null);
        view7f09026e = null;
    }
}
