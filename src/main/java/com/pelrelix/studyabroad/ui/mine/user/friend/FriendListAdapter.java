/*
 * Binds each friend row: the avatar, name, school, marketing badge and sex icon come from the
 * item. The one action button shows either a chat icon or a follow state, depending on the list
 * type given to the constructor. Taps on that button go to the adapter's item-child click
 * listener. The button is hidden on the row whose usopenid matches the stored openid.
 */
package com.pelrelix.studyabroad.ui.mine.user.friend;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.person.FriendListRep;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.utils.GlideUtils;

public class FriendListAdapter extends BaseQuickAdapter<FriendListRep.DataBean, BaseViewHolder> {
    /**
     * Read once from app preferences when the adapter is built, then compared with each row's
     * usopenid in convert.
     */
    private String openId = AppPreferencesHelper.getAppPreferencesHelper(mContext).getOpenId();

    /**
     * When this is 1, every button shows the chat icon; any other value shows each item's own
     * follow state.
     */
    private int type;

    public FriendListAdapter(int type) {
        super(R.layout.item_friend);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendListRep.DataBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_friend_icon);
        ImageView ivSex = helper.getView(R.id.iv_friend_sex);
        ImageView ivButton = helper.getView(R.id.iv_friend_button);
        GlideUtils.loadCenterCrop(mContext, item.getHead_img(), ivIcon);
        helper.setText(R.id.tv_friend_name, item.getNick_name());
        helper.setText(R.id.tv_friend_school, item.getSchool_name());
        helper.setVisible(R.id.iv_friend_marketing, item.getIs_marketing() == 1);
        // Registering the child view sends taps on the button to the OnItemChildClickListener, not
        // to the row's item click listener.
        helper.addOnClickListener(R.id.iv_friend_button);

        // A null sex, or any value other than "男", gets the female icon.
        if (item.getSex() != null) {
            if (item.getSex().equals("男")) {
                ivSex.setImageResource(R.mipmap.mine_male);
            } else {
                ivSex.setImageResource(R.mipmap.mine_female);
            }
        } else {
            ivSex.setImageResource(R.mipmap.mine_female);
        }
        if (type == 1) {
            //私聊列表
            ivButton.setImageResource(R.mipmap.ic_chat);
        } else {
            // Item type 0 shows the follow icon and 1 the followed icon; any other value, for
            // example 2, shows the mutual-follow icon.
            if (item.getType() == 0) {
                //0 未关注
                ivButton.setImageResource(R.mipmap.ic_focus);
            } else if (item.getType() == 1) {
                //1 已关注
                ivButton.setImageResource(R.mipmap.ic_focus_h);
            } else {
                //互相关注
                ivButton.setImageResource(R.mipmap.ic_eachother);
            }
        }
        // Visibility is set in both branches because view holders are reused; without the VISIBLE
        // branch, a hidden button would stay hidden when its holder is rebound to another person.
        if (openId.equals(item.getUsopenid())) {
            //列表项是自己时不显示按钮
            ivButton.setVisibility(View.GONE);
        } else {
            ivButton.setVisibility(View.VISIBLE);
        }
    }


}
