/*
 * Renders circle rows: convert fills one item_choice_circle row with the circle's image,
 * center-cropped, its title and its join count.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.choice;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.circle.CircleListsRep;
import com.pelrelix.studyabroad.utils.GlideUtils;

public class ChoiceCircleAdapter extends BaseQuickAdapter<CircleListsRep.DataBean, BaseViewHolder> {
    public ChoiceCircleAdapter() {
        super(R.layout.item_choice_circle);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleListsRep.DataBean item) {
        // circle_join_num is a format string; String.format inserts getJoin_num into it, so it
        // must carry one placeholder that fits that value.
        String allJoin = mContext.getResources().getString(R.string.circle_join_num);
        ImageView ivIcon = helper.getView(R.id.iv_circle_icon);
        GlideUtils.loadCenterCrop(mContext, item.getImg(), ivIcon);
        helper.setText(R.id.tv_circle_title, item.getTitle());
        helper.setText(R.id.tv_circle_join_num, String.format(allJoin, item.getJoin_num()));
    }

}
