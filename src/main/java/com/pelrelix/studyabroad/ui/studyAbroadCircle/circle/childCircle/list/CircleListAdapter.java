/*
 * Binds each circle in a list response to one row of the item_circle layout: cover image, title,
 * join count and description. Rows are not recycled by hand; BaseQuickAdapter calls convert for
 * each visible item.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.list;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.circle.CircleListsRep;
import com.pelrelix.studyabroad.utils.AppUtils;
import com.pelrelix.studyabroad.utils.GlideUtils;

public class CircleListAdapter extends BaseQuickAdapter<CircleListsRep.DataBean, BaseViewHolder> {


    public CircleListAdapter() {
        super(R.layout.item_circle);
    }

    @Override
    protected void convert(BaseViewHolder holder, CircleListsRep.DataBean item) {
        ImageView iv_circle_icon = holder.getView(R.id.iv_circle_icon);
        // The image is center-cropped to fill the icon view, loaded with the adapter's context.
        GlideUtils.loadCenterCrop(mContext, item.getImg(), iv_circle_icon);
        holder.setText(R.id.tv_circle_title, item.getTitle());
        // The join count is formatted by AppUtils.numberTok before it is shown, not printed as the
        // raw number.
        holder.setText(R.id.tv_circle_join_num, AppUtils.numberTok(item.getJoin_num()));
        holder.setText(R.id.tv_circle_join_des, item.getDescript());
    }
}
