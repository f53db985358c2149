/*
 * Fills one row of the replies list from a reply bean: avatar, name, content, time, like count,
 * marketing badge, like state and reply-link colour. It registers the like, reply and avatar ids
 * as child clicks, and the activity's child-click listener acts on them. The isReply flag, set by
 * the activity, turns the reply link golden for the reply currently being answered and grey for
 * all others.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.article.comment;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.circle.CircleCommentIndexRep;
import com.pelrelix.studyabroad.utils.DateUtils;
import com.pelrelix.studyabroad.utils.GlideUtils;

public class ArticleCommentAdapter extends BaseQuickAdapter<CircleCommentIndexRep.DataBean.CommentReplyBean, BaseViewHolder> {

    public ArticleCommentAdapter() {
        super(R.layout.item_comment_index);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleCommentIndexRep.DataBean.CommentReplyBean item) {
        ImageView iv = helper.getView(R.id.iv_dynamic_comment_icon);
        ImageView ivLike = helper.getView(R.id.iv_dynamic_comment_like);
        TextView tvReply = helper.getView(R.id.tv_dynamic_comment_reply);

        GlideUtils.loadCenterCrop(mContext, item.getHead_img(), iv);
        helper.setText(R.id.tv_dynamic_comment_name, item.getNick_name());
        //回复了某人时，被回复人的名字显示为黑色
        if (!item.getReply_name().isEmpty()) {
            SpannableString span = new SpannableString("回复 " + item.getReply_name() + "：" + item.getComment());
            // The span runs from index 2 up to, but not including, name length plus 3, which
            // covers the space after the prefix and the name, but not the colon. For the name
            // "Amy" it covers indices 2 to 5.
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 2, item.getReply_name().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_dynamic_comment_content, span);
        } else {
            helper.setText(R.id.tv_dynamic_comment_content, item.getComment());


        }
        // A "·" is added after the time, before the reply link.
        helper.setText(R.id.tv_dynamic_comment_time, DateUtils.formatDateTime(item.getAdd_time()) + "·");
        helper.setText(R.id.tv_dynamic_comment_like_num, "" + item.getLike_num());
        helper.setVisible(R.id.iv_dynamic_comment_marketing, item.getIs_marketing() == 1 ? true : false);


        //判断评论点赞状态
        ivLike.setSelected(item.getIs_like() == 1);
        //判断评论回复状态
        tvReply.setTextColor(item.isReply() ? mContext.getResources().getColor(R.color.golden_yellow) : mContext.getResources().getColor(R.color.black_666));
        // These ids go to the activity's OnItemChildClickListener, which switches on the tapped
        // view's id.
        helper.addOnClickListener(R.id.iv_dynamic_comment_like, R.id.tv_dynamic_comment_reply, R.id.iv_dynamic_comment_icon);
    }
}
