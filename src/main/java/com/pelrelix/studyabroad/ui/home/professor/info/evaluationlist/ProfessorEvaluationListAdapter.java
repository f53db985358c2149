/*
 * Binds one comment row: avatar, name, text, formatted time, agree and oppose counts, and a
 * marketing badge. It also registers the like and dislike icons for the activity's child-click
 * listener and shows the user's current vote.
 */
package com.pelrelix.studyabroad.ui.home.professor.info.evaluationlist;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.index.teach.TeachCommentListRep;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.TimeUtil;

public class ProfessorEvaluationListAdapter extends BaseQuickAdapter<TeachCommentListRep.DataBean.ListBean, BaseViewHolder> {

    public ProfessorEvaluationListAdapter() {
        super(R.layout.item_easy_evaluation_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeachCommentListRep.DataBean.ListBean item) {
        ImageView avatar = helper.getView(R.id.iv_evaluation_icon);
        ImageView like = helper.getView(R.id.iv_evaluation_like);
        ImageView dislike = helper.getView(R.id.iv_evaluation_dislike);
        GlideUtils.loadCenterCrop(mContext, item.getHead_img(), avatar);
        helper.setText(R.id.tv_evaluation_name, item.getNick_name());
        helper.setText(R.id.tv_evaluation_comment, item.getComment());
        // add_time must be a numeric string, because Long.valueOf parses it before the time is
        // formatted.
        helper.setText(R.id.tv_evaluation_time, TimeUtil.getFormatTime(Long.valueOf(item.getAdd_time())));
        helper.setText(R.id.tv_evaluation_agree_num, item.getAgree_num() + "");
        helper.setText(R.id.tv_evaluation_oppose_num, item.getOppose_num() + "");
        // The badge shows only when is_marketing is exactly 1.
        helper.setVisible(R.id.iv_evaluation_marketing, item.getIs_marketing() == 1);
        helper.addOnClickListener(R.id.iv_evaluation_like);
        helper.addOnClickListener(R.id.iv_evaluation_dislike);

        // A type of 1 marks a like, 0 a dislike, and any other value neither. Every branch sets
        // both icons because recycled views keep their old selection.
        if (item.getType() == 1) {
            like.setSelected(true);
            dislike.setSelected(false);
        } else if (item.getType() == 0) {
            like.setSelected(false);
            dislike.setSelected(true);
        } else {
            dislike.setSelected(false);
            like.setSelected(false);
        }
    }
}
