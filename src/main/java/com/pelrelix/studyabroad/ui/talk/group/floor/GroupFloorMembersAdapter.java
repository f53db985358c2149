/*
 * Shows group member avatars as items in a list.
 */
package com.pelrelix.studyabroad.ui.talk.group.floor;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.utils.GlideUtils;

public class GroupFloorMembersAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GroupFloorMembersAdapter() {
        super(R.layout.item_group_floor_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each item is an image URL string taken from the comma-split avatar list, and it is
        // loaded center-cropped into the item's icon.
        ImageView iv = helper.getView(R.id.iv_group_floor_member_icon);
        GlideUtils.loadCenterCrop(mContext, item, iv);
    }
}
