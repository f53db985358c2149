/*
 * Binds each search result to an item_friend row: avatar, name, school, a flag shown when
 * is_marketing is 1, a sex icon, and a follow button whose image follows the row's type. Taps on
 * the button go to the activity's item-child listener.
 */
package com.pelrelix.studyabroad.ui.mine.user.serch;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.person.UserSearchRep;
import com.pelrelix.studyabroad.utils.GlideUtils;

public class UserSearchAdapter extends BaseQuickAdapter<UserSearchRep.DataBean, BaseViewHolder> {
    private String openId;
    public UserSearchAdapter(String openId) {
        super(R.layout.item_friend);
        this.openId = openId;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserSearchRep.DataBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_friend_icon);
        ImageView ivSex= helper.getView(R.id.iv_friend_sex);
        ImageView ivEach = helper.getView(R.id.iv_friend_button);
        GlideUtils.loadCenterCrop(mContext, item.getHead_img(), ivIcon);
        helper.setText(R.id.tv_friend_name, item.getNick_name());
        helper.setText(R.id.tv_friend_school, item.getSchool_name());
        helper.setVisible(R.id.iv_friend_marketing,item.getIs_marketing()==1);
        // Registers the button so its taps reach the item-child listener instead of the row's item
        // click.
        helper.addOnClickListener(R.id.iv_friend_button);
        // Only a sex value equal to the literal below shows mine_male; any other value, including
        // null, shows mine_female.
        if(item.getSex()!=null){
            if (item.getSex().equals("男")){
                ivSex.setImageResource(R.mipmap.mine_male);
            }else{
                ivSex.setImageResource(R.mipmap.mine_female);
            }
        }else{
            ivSex.setImageResource(R.mipmap.mine_female);
        }

        // 0 shows ic_focus, 1 shows ic_focus_h, and every other value shows ic_eachother.
        if (item.getType() == 0){
            ivEach.setImageResource(R.mipmap.ic_focus);
        }else if (item.getType() == 1){
            ivEach.setImageResource(R.mipmap.ic_focus_h);
        }else {
            ivEach.setImageResource(R.mipmap.ic_eachother);
        }
        // Hides the button on the current user's own row. openId must not be null here, because
        // equals is called on it.
        if (openId.equals(item.getUsopenid())){
            ivEach.setVisibility(View.GONE);
        }else{
            ivEach.setVisibility(View.VISIBLE);
        }
    }

}
