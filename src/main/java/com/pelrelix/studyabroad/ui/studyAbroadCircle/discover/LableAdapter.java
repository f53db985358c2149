/*
 * Binds label strings to item_discover_lable cells, prefixing each with "#", choosing a background
 * by position and giving every cell a fixed 116dp width with spacing that also depends on
 * position.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.utils.ScreenUtils;

public class LableAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LableAdapter() {
        super(R.layout.item_discover_lable);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        View searchLayout = holder.getView(R.id.ll_lable);
        holder.setText(R.id.tv_lable, "#" + item);
        // The background cycles through button1 to button9 every nine items: position 10 gives 10
        // % 9 = 1, so button2. Java's % keeps the sign of the left operand, so only a negative
        // position such as -1 reaches the button10 branch.
        if (holder.getPosition() % 9 == 0) {
            searchLayout.setBackgroundResource(R.mipmap.button1);
        } else if (holder.getPosition() % 9 == 1) {
            searchLayout.setBackgroundResource(R.mipmap.button2);
        } else if (holder.getPosition() % 9 == 2) {
            searchLayout.setBackgroundResource(R.mipmap.button3);
        } else if (holder.getPosition() % 9 == 3) {
            searchLayout.setBackgroundResource(R.mipmap.button4);
        } else if (holder.getPosition() % 9 == 4) {
            searchLayout.setBackgroundResource(R.mipmap.button5);
        } else if (holder.getPosition() % 9 == 5) {
            searchLayout.setBackgroundResource(R.mipmap.button6);
        } else if (holder.getPosition() % 9 == 6) {
            searchLayout.setBackgroundResource(R.mipmap.button7);
        } else if (holder.getPosition() % 9 == 7) {
            searchLayout.setBackgroundResource(R.mipmap.button8);
        } else if (holder.getPosition() % 9 == 8) {
            searchLayout.setBackgroundResource(R.mipmap.button9);
        } else {
            searchLayout.setBackgroundResource(R.mipmap.button10);
        }
        // Width and margins are reset in both branches because a recycled cell keeps the params of
        // the position it showed before. Only position 0 gets the extra 16dp left margin, and
        // every cell keeps 10dp on the right.
        if (holder.getPosition() == 0) {
            LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(ScreenUtils.dip2px(mContext, 116f), ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams0.setMargins(ScreenUtils.dip2px(mContext, 16f), 0, ScreenUtils.dip2px(mContext, 10f), 0);
            searchLayout.setLayoutParams(layoutParams0);
        } else {
            LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(ScreenUtils.dip2px(mContext, 116f), ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams0.setMargins(0, 0, ScreenUtils.dip2px(mContext, 10f), 0);
            searchLayout.setLayoutParams(layoutParams0);
        }

    }
}
