package com.pelrelix.studyabroad.ui.home.note.add;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.utils.GlideUtils;

import java.util.List;

/**
 * Grid of picked images for the note, dynamic and post editors. The screens keep the entry
 * "other" last in the list: it is drawn as the add tile, and hidden once the list holds more
 * entries than the limit given to setPosition. Each image has a delete corner (riv_icon) reported
 * as a child click.
 */
public class AddImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public static final String ADD_TILE = "other";
    private int mMaxSize = Integer.MAX_VALUE;

    public AddImageAdapter(List<String> data) {
        super(R.layout.item_add_image, data);
    }

    /**
     * Sets the largest list size (images plus the add tile) at which the add tile still shows.
     */
    public void setPosition(int maxSize) {
        mMaxSize = maxSize;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.getView(R.id.iv_add_image);
        if (ADD_TILE.equals(item)) {
            helper.itemView.setVisibility(getData().size() > mMaxSize ? View.GONE : View.VISIBLE);
            image.setImageResource(R.mipmap.add_image);
            helper.getView(R.id.riv_icon).setVisibility(View.GONE);
        } else {
            helper.itemView.setVisibility(View.VISIBLE);
            GlideUtils.loadCenterCrop(mContext, item, image);
            helper.getView(R.id.riv_icon).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.riv_icon);
        }
    }
}
