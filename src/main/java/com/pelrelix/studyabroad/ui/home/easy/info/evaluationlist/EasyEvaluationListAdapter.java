/*
 * Fills each row of the evaluation list from one comment item. It sets the avatar, nickname,
 * comment, formatted time, agree and oppose counts, and a marketing badge. It also sets the like
 * and dislike icon state from the item's type. The two icons are registered as child click views,
 * so their taps reach the activity's child click listener with the row position.
 */
package com.pelrelix.studyabroad.ui.home.easy.info.evaluationlist;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.index.easya.EasyaCommentListRep;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.TimeUtil;


public class EasyEvaluationListAdapter extends BaseQuickAdapter<EasyaCommentListRep.DataBean.ListBean, BaseViewHolder> {
    public EasyEvaluationListAdapter() {
        super(R.layout.item_easy_evaluation_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, EasyaCommentListRep.DataBean.ListBean data) {
        ImageView ivEvaluationIcon = holder.getView(R.id.iv_evaluation_icon);
        ImageView ivEvaluationLike = holder.getView(R.id.iv_evaluation_like);
        ImageView ivEvaluationDislike = holder.getView(R.id.iv_evaluation_dislike);
        GlideUtils.loadCenterCrop(mContext, data.getHead_img(), ivEvaluationIcon);
        holder.setText(R.id.tv_evaluation_name, data.getNick_name());
        holder.setText(R.id.tv_evaluation_comment, data.getComment());
        // add_time must be a numeric string, because Long.valueOf parses it before TimeUtil
        // formats it.
        holder.setText(R.id.tv_evaluation_time, TimeUtil.getFormatTime(Long.valueOf(data.getAdd_time())));
        holder.setText(R.id.tv_evaluation_agree_num, data.getAgree_num() + "");
        holder.setText(R.id.tv_evaluation_oppose_num, data.getOppose_num() + "");
        // The badge shows only when is_marketing equals 1. setVisible hides it as invisible, so
        // the badge keeps its space in the row.
        holder.setVisible(R.id.iv_evaluation_marketing, data.getIs_marketing() == 1);
        //点赞
        holder.addOnClickListener(R.id.iv_evaluation_like);
        holder.addOnClickListener(R.id.iv_evaluation_dislike);
        // Type 1 marks the row as liked, 0 as disliked, and any other value as neither. Both icons
        // are set on every pass because recycled rows keep their earlier selected state.
        if (data.getType() == 1) {
            ivEvaluationLike.setSelected(true);
            ivEvaluationDislike.setSelected(false);
        } else if (data.getType() == 0) {
            ivEvaluationLike.setSelected(false);
            ivEvaluationDislike.setSelected(true);
        } else {
            ivEvaluationDislike.setSelected(false);
            ivEvaluationLike.setSelected(false);
        }
    }
}
