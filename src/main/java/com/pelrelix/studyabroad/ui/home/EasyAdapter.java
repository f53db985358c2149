/*
 * Feeds the easy-learning cards of a PileLayout from a list of EasyaListBean items and shows that
 * list as an endless loop. getItemCount reports Integer.MAX_VALUE whenever the list has items.
 * bindView, displaying and onItemClick reduce the incoming position modulo the list size to reach
 * a real item. The owner supplies data through setEasya_list and learns about the front card and
 * about taps through the two listener interfaces.
 */
package com.pelrelix.studyabroad.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.index.IndexRep;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.view.PileLayout;

import java.util.ArrayList;
import java.util.List;

public class EasyAdapter extends PileLayout.Adapter {
    private Context mContext;
    private List<IndexRep.DataBean.EasyaListBean> easya_list;

    public EasyAdapter(Context mContext) {
        this.mContext = mContext;
        easya_list= new ArrayList<>();
    }

    public List<IndexRep.DataBean.EasyaListBean> getEasya_list() {
        return easya_list;
    }

    /**
     * Clears the list held until now, unless the same object is passed again, and then keeps the
     * caller's list by reference, so later changes to it show up here.
     */
    public void setEasya_list(List<IndexRep.DataBean.EasyaListBean> mEasya_list) {
        if (this.easya_list != mEasya_list) {
            this.easya_list.clear();
        }
        this.easya_list = mEasya_list;
    }

    /**
     * Returns zero when empty so nothing is drawn; otherwise Integer.MAX_VALUE lets the pile
     * scroll without end while real items repeat.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (easya_list.size() == 0) {
            count = 0;
        } else {
            count = Integer.MAX_VALUE;
        }
        return count;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_esay;
    }


    @Override
    public void bindView(View view, int index) {
        // Recycled cards carry their child views in the tag, so the lookups run only on a card's
        // first bind.
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.imageView = view.findViewById(R.id.iv_esay);
            holder.textView = view.findViewById(R.id.tv_esay_givelike);
            holder.linearLayout = view.findViewById(R.id.ll_esay_givelike);
            view.setTag(holder);
        }

        // Wraps the virtual index onto the list: with 3 items, index 7 becomes 7 % 3 = 1.
        index = index % easya_list.size();
        GlideUtils.loadCenterCrop(mContext,easya_list.get(index).getImg(), holder.imageView);
        holder.textView.setText(easya_list.get(index).getLike_num() + "");
    }

    @Override
    public void displaying(int position) {
        super.displaying(position);
        // Notifies only when a listener is set and the list has items, which also keeps the modulo
        // from dividing by zero.
        if (displayingListener != null && easya_list.size() != 0) {
            position = position % easya_list.size();
            displayingListener.onDisplaying(easya_list.get(position));
        }

    }


    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        if (itemClickListener != null) {
            // The listener receives the wrapped index, so it can index the data list directly.
            position = position % easya_list.size();
            itemClickListener.onItemClick(view, position);
        }
    }

    private onDisplayingListener displayingListener;

    public onDisplayingListener getDisplayingListener() {
        return displayingListener;
    }

    public void setDisplayingListener(onDisplayingListener displayingListener) {
        this.displayingListener = displayingListener;
    }

    private onItemClickListener itemClickListener;

    public onItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(View view, int index);
    }

    public interface onDisplayingListener {
        void onDisplaying(IndexRep.DataBean.EasyaListBean easyaListBean);
    }

    class ViewHolder {
        ImageView imageView;
        TextView textView;
        LinearLayout linearLayout;
    }
}
