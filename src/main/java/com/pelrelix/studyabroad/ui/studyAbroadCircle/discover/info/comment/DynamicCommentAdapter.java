/*
 * Renders each reply row in the comment list from a CommentReplyBean and registers the row's like,
 * reply and avatar views for child clicks, which the activity handles.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.info.comment;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.dynamic.DynamicCommentIndexRep;
import com.pelrelix.studyabroad.utils.DateUtils;
import com.pelrelix.studyabroad.utils.GlideUtils;

public class DynamicCommentAdapter extends BaseQuickAdapter<DynamicCommentIndexRep.DataBean.CommentReplyBean, BaseViewHolder> {
    public DynamicCommentAdapter() {
        super(R.layout.item_comment_index);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicCommentIndexRep.DataBean.CommentReplyBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_dynamic_comment_icon);
        ImageView ivLike = helper.getView(R.id.iv_dynamic_comment_like);
        TextView tvReply = helper.getView(R.id.tv_dynamic_comment_reply);
        GlideUtils.loadCenterCrop(mContext, item.getHead_img(), ivIcon);
        helper.setText(R.id.tv_dynamic_comment_name, item.getNick_name());
        if (item.getReply_name().isEmpty()) {
            helper.setText(R.id.tv_dynamic_comment_content, item.getComment());
        } else {
            // A reply to another user is shown as the prefix, that user's name and a full-width
            // colon before the text. The span from index 2 to the name length plus 3 colors the
            // space after the two prefix characters and the name: for a 3-character name it covers
            // indices 2 to 5 and leaves the colon uncolored.
            SpannableString spannableString=new SpannableString("回复 "+item.getReply_name()+"："+item.getComment());
            ForegroundColorSpan foregroundColorSpan=new ForegroundColorSpan(Color.parseColor("#000000"));
            spannableString.setSpan(foregroundColorSpan,2,item.getReply_name().length()+3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_dynamic_comment_content, spannableString);
        }
        helper.setText(R.id.tv_dynamic_comment_time, DateUtils.formatDateTime(item.getAdd_time()) + "·");
        helper.setText(R.id.tv_dynamic_comment_like_num, "" + item.getLike_num());
        helper.setVisible(R.id.iv_dynamic_comment_marketing, item.getIs_marketing() == 1);
        ivLike.setSelected(item.getIs_like() == 1 ? true : false);
        // The reply text is golden on the row chosen as the reply target, matching the isReply
        // flag that the activity sets, and gray otherwise.
        tvReply.setTextColor(item.isReply() ? mContext.getResources().getColor(R.color.golden_yellow)
                : mContext.getResources().getColor(R.color.black_666));
        // These ids are the ones the activity's child-click switch tests, so a view id added here
        // also needs a case there.
        helper.addOnClickListener(R.id.iv_dynamic_comment_like, R.id.tv_dynamic_comment_reply
                , R.id.iv_dynamic_comment_icon);
    }
}
