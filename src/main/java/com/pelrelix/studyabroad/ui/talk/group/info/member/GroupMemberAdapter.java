/*
 * Quick adapter over the member beans of a GroupUserListRep; convert fills each recycled row.
 */
package com.pelrelix.studyabroad.ui.talk.group.info.member;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.group.GroupUserListRep;
import com.pelrelix.studyabroad.utils.GlideUtils;

/**
 * One group member per row: avatar and nickname.
 */
public class GroupMemberAdapter extends BaseQuickAdapter<GroupUserListRep.DataBean, BaseViewHolder> {

    public GroupMemberAdapter() {
        super(R.layout.item_group_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupUserListRep.DataBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_group_member_icon);
        // mContext is the base adapter's context; the avatar is loaded into the row's image view
        // with center crop.
        GlideUtils.loadCenterCrop(mContext, item.getHead_img(), ivIcon);
        helper.setText(R.id.tv_group_member_name, item.getNick_name());
    }
}
