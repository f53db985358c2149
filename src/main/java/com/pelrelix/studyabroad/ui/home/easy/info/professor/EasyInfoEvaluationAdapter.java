/*
 * Binds one evaluation entry to each list row. It loads the avatar, fills in the name, comment,
 * formatted time and the agree and oppose counts, and shows the marketing badge only when its flag
 * equals 1. It then sets the like and dislike icons from the entry's type. Taps on those two icons
 * go to the adapter's child click listener, not to a row click.
 */
package com.pelrelix.studyabroad.ui.home.easy.info.professor;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.index.easya.EasyaInfoRep;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.TimeUtil;

public class EasyInfoEvaluationAdapter extends BaseQuickAdapter<
        EasyaInfoRep.DataBean.TeachListBean.EvaluationListBean, BaseViewHolder> {

    public EasyInfoEvaluationAdapter() {
        super(R.layout.item_easy_evaluation);
    }

    @Override
    protected void convert(BaseViewHolder helper, EasyaInfoRep.DataBean.TeachListBean.EvaluationListBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_evaluation_icon);
        ImageView ivLike = helper.getView(R.id.iv_evaluation_like);
        ImageView ivDislike = helper.getView(R.id.iv_evaluation_dislike);
        GlideUtils.loadCenterCrop(mContext,item.getHead_img(),ivIcon);
        // The counts get an empty string appended so they reach setText as text and not as a
        // number.
        helper.setText(R.id.tv_evaluation_name, item.getNick_name())
                .setText(R.id.tv_evaluation_comment, item.getComment())
                .setText(R.id.tv_evaluation_time, TimeUtil.getFormatTime(Long.valueOf(item.getAdd_time())))
                .setText(R.id.tv_evaluation_agree_num, item.getAgree_num() + "")
                .setText(R.id.tv_evaluation_oppose_num, item.getOppose_num() + "")
                .setVisible(R.id.iv_evaluation_marketing, item.getIs_marketing() == 1)
                .addOnClickListener(R.id.iv_evaluation_like)
                .addOnClickListener(R.id.iv_evaluation_dislike);
        // Both icons are set in every branch because rows are reused. A type other than 0 or 1
        // clears both, so no selection is left over from an earlier entry.
        if (item.getType() == 1) {  // 0 不喜欢  1喜欢
            ivLike.setSelected(true);
            ivDislike.setSelected(false);
        } else if (item.getType() == 0) {
            ivLike.setSelected(false);
            ivDislike.setSelected(true);
        } else {
            ivLike.setSelected(false);
            ivDislike.setSelected(false);
        }
    }
}
