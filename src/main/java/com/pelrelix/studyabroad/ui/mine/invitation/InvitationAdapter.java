/*
 * Fills each row of the invite list from one InviteListBean: the avatar (center-cropped through
 * GlideUtils), nickname, formatted registration time and a marketing marker. It also registers
 * avatar taps as child clicks on the adapter.
 */
package com.pelrelix.studyabroad.ui.mine.invitation;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.user.InviteFriendsRep;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.TimeUtil;

public class InvitationAdapter extends BaseQuickAdapter<InviteFriendsRep.DataBean.InviteListBean, BaseViewHolder> {

    public InvitationAdapter() {
        super(R.layout.item_invite_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteFriendsRep.DataBean.InviteListBean item) {
        ImageView ivInvite = helper.getView(R.id.iv_invite_icon);
        GlideUtils.loadCenterCrop(mContext, item.getHead_img(), ivInvite);
        helper.setText(R.id.tv_invite_name, item.getNick_name());
        // The registration time arrives in a form that Long.valueOf parses. TimeUtil then formats
        // it into the text shown in the row.
        helper.setText(R.id.tv_invite_time, TimeUtil.getFormatTimeHourAndMui(Long.valueOf(item.getRegister_time())));
        // The marker shows only when is_marketing is exactly 1. A value of 0, or any other value,
        // hides it.
        helper.setVisible(R.id.iv_invite_marketing, item.getIs_marketing() == 1);
        // Taps on the avatar go to the adapter's item-child click listener, not to the whole-row
        // click listener.
        helper.addOnClickListener(R.id.iv_invite_icon);
    }

}
