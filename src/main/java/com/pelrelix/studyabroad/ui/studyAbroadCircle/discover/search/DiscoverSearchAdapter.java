/*
 * Shows each topic string in a row as "#" plus the topic, with a delete icon whose visibility
 * follows one adapter-wide flag. Taps on that icon go through the base adapter's child click
 * listener.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.search;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;

public class DiscoverSearchAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    //是否显示删除按钮
    private boolean isDel;
    public DiscoverSearchAdapter(){
        super(R.layout.item_discover_search_topic);
    }
    @Override
    protected void convert(BaseViewHolder holder, String topic) {
        ImageView ivDel= (ImageView) holder.getView(R.id.iv_discover_search_del);
        holder.setText(R.id.tv_discover_search_topic,"#"+topic);
        // The flag is read only when a row is bound, so rows already on screen keep their old icon
        // state until rebound.
        ivDel.setVisibility(isDel?View.VISIBLE:View.GONE);
        //添加点击事件
        holder.addOnClickListener(R.id.iv_discover_search_del);
    }

    public boolean isDel() {
        return isDel;
    }

    /**
     * Only stores the flag, and the caller must refresh the rows for it to show.
     */
    public void setDel(boolean del) {
        isDel = del;
    }
}
