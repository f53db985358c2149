/*
 * Binds each push record to an item_push row by putting the title and description into the two
 * text views and loading the banner image, center-cropped, into the icon view through GlideUtils.
 */
package com.pelrelix.studyabroad.ui.mine.notice.push;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.user.UserPushListRep;
import com.pelrelix.studyabroad.utils.GlideUtils;

public class PushListAdapter extends BaseQuickAdapter<UserPushListRep.DataBean.ListBean, BaseViewHolder> {
    /**
     * Every row uses this one layout, since the adapter has no other item types.
     */
    public PushListAdapter() {
        super(R.layout.item_push);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPushListRep.DataBean.ListBean item) {

        ImageView iv_pushIcon = helper.getView(R.id.iv_push_icon);
        helper.setText(R.id.tv_push_title, item.getTitle());
        helper.setText(R.id.tv_push_des, item.getDes());
        GlideUtils.loadCenterCrop(mContext, item.getBanner(), iv_pushIcon);
    }
}
