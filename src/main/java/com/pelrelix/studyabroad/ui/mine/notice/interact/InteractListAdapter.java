package com.pelrelix.studyabroad.ui.mine.notice.interact;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.user.UserNoticeListRep.DataBean.ListBean;
import com.pelrelix.studyabroad.utils.DateUtils;
import com.pelrelix.studyabroad.utils.GlideUtils;
import com.pelrelix.studyabroad.utils.InteractTitleUtils;

/**
 * One interaction notice per row: avatar, "nickname + action" title, content, time and an unread
 * dot. A "fans" row offers follow-back while not yet followed, and a chat button once followed.
 */
public class InteractListAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {

    public InteractListAdapter() {
        super(R.layout.item_interact);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_interact_icon);
        GlideUtils.loadCenterCrop(mContext, item.getHead_img(), ivIcon);
        helper.setText(R.id.tv_interact_title, InteractTitleUtils.getTitle(item));
        helper.setText(R.id.tv_interact_content, item.getContent());
        // add_time is a unix timestamp sent as text.
        String time = item.getAdd_time();
        helper.setText(R.id.tv_interact_time, time == null || time.isEmpty() ? "" : DateUtils.formatDateTime(Long.parseLong(time)));
        helper.setVisible(R.id.v_interact_unread, item.getIs_read() == 0);

        boolean isFans = "fans".equals(item.getType());
        helper.setVisible(R.id.iv_interact_follow, isFans && item.getIs_follow() == 0);
        helper.setVisible(R.id.iv_interact_chat, isFans && item.getIs_follow() != 0);
        helper.addOnClickListener(R.id.iv_interact_icon, R.id.iv_interact_follow, R.id.iv_interact_chat);
    }
}
