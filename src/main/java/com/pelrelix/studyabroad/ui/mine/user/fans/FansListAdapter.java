/*
 * Binds each fans row: avatar, name, signature, a marketing badge, a follow button styled by
 * follow state, and a chat icon. The talk flag, and whether the row belongs to the stored openid,
 * decide which of the two action views show. Taps on both are reported to the owning fragment as
 * child clicks.
 */
package com.pelrelix.studyabroad.ui.mine.user.fans;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.person.FansListRep;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;
import com.pelrelix.studyabroad.utils.GlideUtils;

public class FansListAdapter extends BaseQuickAdapter<FansListRep.DataBean, BaseViewHolder> {

    private String openId;
    private boolean istalk;

    public FansListAdapter(boolean istalk) {
        super(R.layout.item_fans);
        // Read once, so every row is compared against the openid stored when the adapter was
        // built.
        openId = AppPreferencesHelper.getAppPreferencesHelper(mContext).getOpenId();
        this.istalk = istalk;
    }

    @Override
    protected void convert(BaseViewHolder helper, FansListRep.DataBean item) {
        ImageView mIvIcon = helper.getView(R.id.iv_fans_icon);
        ImageView mIvChat = helper.getView(R.id.iv_fans_chat);

        SuperTextView mSvtFollow = helper.getView(R.id.tv_fans_follow);

        GlideUtils.loadCenterCrop(mContext, item.getHead_img(), mIvIcon);
        helper.setText(R.id.tv_fans_name, item.getNick_name());
        helper.setText(R.id.tv_fans_signature, item.getSignature());
        helper.setVisible(R.id.iv_fans_marketing, item.getIs_marketing() == 1);
        //type 0 未关注 1已关注 2互相关注
        if (item.getType() == 0) {
            mSvtFollow.setText(R.string.follow);
            mSvtFollow.setSolid(Color.parseColor("#FFC943"));
            mSvtFollow.setTextColor(mContext.getResources().getColor(R.color.white));
        } else if (item.getType() == 1) {
            mSvtFollow.setText(R.string.followed);
            mSvtFollow.setSolid(Color.parseColor("#F5F5F5"));
            mSvtFollow.setTextColor(mContext.getResources().getColor(R.color.gray));

        } else {
            // Any type other than 0 or 1 gets the mutual-follow label, so an unexpected value such
            // as 5 also shows as mutual.
            mSvtFollow.setText(R.string.together_follow);
            mSvtFollow.setSolid(Color.parseColor("#F5F5F5"));
            mSvtFollow.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        // Registered on every bind so the fragment's child click listener, which switches on these
        // two ids, receives the taps.
        helper.addOnClickListener(R.id.tv_fans_follow);
        helper.addOnClickListener(R.id.iv_fans_chat);

        // The user's own row hides both actions. Other rows show the chat icon in talk mode and
        // the follow button otherwise, never both.
        if (openId.equals(item.getUsopenid())) {
            mSvtFollow.setVisibility(View.GONE);
            mIvChat.setVisibility(View.GONE);
        } else {
            mSvtFollow.setVisibility(View.VISIBLE);
            mSvtFollow.setVisibility(istalk ? View.GONE : View.VISIBLE);
            mIvChat.setVisibility(istalk ? View.VISIBLE : View.GONE);
        }
    }
}
