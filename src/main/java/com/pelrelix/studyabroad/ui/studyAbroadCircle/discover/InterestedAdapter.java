/*
 * Binds each InterestedListBean to an item_interest card: avatar through GlideUtils with centre
 * crop, nickname, school name, a marketing badge visible only when is_marketing is 1, and a follow
 * button whose text and colours follow is_follow. Taps on the follow button and on the delete icon
 * are reported through BaseQuickAdapter's child-click mechanism, so the screen that owns the
 * adapter handles them.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.dynamic.SquareListRep;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.ScreenUtils;

/**
 * 可能感兴趣的人列表适配器
 */

public class InterestedAdapter extends BaseQuickAdapter<SquareListRep.DataBean.InterestedListBean, BaseViewHolder> {
    public InterestedAdapter() {
        super(R.layout.item_interest);
    }

    @Override
    protected void convert(BaseViewHolder holder, SquareListRep.DataBean.InterestedListBean item) {
        ImageView iv_interest_icon = holder.getView(R.id.iv_interest_icon);
        CardView cv_interest = holder.getView(R.id.cv_interest);
        SuperTextView tv_interest_follow = holder.getView(R.id.tv_interest_follow);
        GlideUtils.loadCenterCrop(mContext, item.getHead_img(), iv_interest_icon);
        holder.setText(R.id.tv_interest_name, item.getNick_name());
        holder.setText(R.id.tv_interest_school, item.getSchool_name());
        holder.setVisible(R.id.iv_interest_marketing, item.getIs_marketing() == 1);

        // Every card is 125dp wide with a 12dp right gap, and only position 0 also gets a 20dp
        // left margin. Params are set in both branches because a recycled card still holds the
        // params from the position it showed before.
        if (holder.getPosition() == 0) {
            LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(ScreenUtils.dip2px(mContext, 125f), ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams0.setMargins(ScreenUtils.dip2px(mContext, 20f), 0, ScreenUtils.dip2px(mContext, 12f), 0);
            cv_interest.setLayoutParams(layoutParams0);
        }  else {
            LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(ScreenUtils.dip2px(mContext, 125f), ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams0.setMargins(0, 0, ScreenUtils.dip2px(mContext, 12f), 0);
            cv_interest.setLayoutParams(layoutParams0);
        }

        // Any is_follow value other than TYPE_NO_FOLLOW is drawn as already followed: "已关注" in the
        // gray colour on a #F5F5F5 fill. Not followed shows "关注" in white on #FFC943.
        if (item.getIs_follow() == SquareListRep.DataBean.InterestedListBean.TYPE_NO_FOLLOW) {//未关注
            holder.setText(R.id.tv_interest_follow, "关注");
            tv_interest_follow.setSolid(Color.parseColor("#FFC943"));
            tv_interest_follow.setTextColor(Color.WHITE);
        } else {
            holder.setText(R.id.tv_interest_follow, "已关注");
            tv_interest_follow.setSolid(Color.parseColor("#F5F5F5"));
            tv_interest_follow.setTextColor(mContext.getResources().getColor(R.color.gray));
        }
        // Registering these child views lets the adapter's child-click listener receive the follow
        // and delete taps together with this item's position.
        holder.addOnClickListener(R.id.tv_interest_follow, R.id.iv_interest_delete);
    }
}
