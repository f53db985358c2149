/*
 * Renders an article's comment list, where each row shows one comment above a nested list of its
 * replies. convert fills a comment row and registers its child views for clicks. initRecyclerView
 * then gives that row a fresh reply adapter. Both levels use the shared openid to decide whether a
 * delete button shows. Clicks on comment-row children go through the base adapter's child-click
 * listener, while reply-row clicks are forwarded to OnReplyChildClickListener with both the
 * comment index and the reply index.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.article;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.circle.CircleInfoCommentRep;
import com.pelrelix.studyabroad.utils.DateUtils;
import com.pelrelix.studyabroad.utils.GlideUtils;

public class ArticleInfoAdapter extends BaseQuickAdapter<CircleInfoCommentRep.DataBean, BaseViewHolder> {


    /**
     * The current user's id. A comment or reply shows its delete button only when its uopenid
     * equals this value.
     */
    private String openid;

    public ArticleInfoAdapter(String openid) {
        super(R.layout.item_dynamic_comment);
        this.openid = openid;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleInfoCommentRep.DataBean item) {

        ImageView ivCommentIcon = (ImageView) helper.getView(R.id.iv_dynamic_comment_icon);
        ImageView ivCommentLike = (ImageView) helper.getView(R.id.iv_dynamic_comment_like);
        TextView tvCommentReply = (TextView) helper.getView(R.id.tv_dynamic_comment_reply);
        TextView tvCommentDelete = (TextView) helper.getView(R.id.tv_dynamic_comment_delete);

        //头像
        GlideUtils.loadCenterCrop(mContext, item.getHead_img(), ivCommentIcon);
        //昵称
        helper.setText(R.id.tv_dynamic_comment_name, item.getNick_name());
        //评论内容
        helper.setText(R.id.tv_dynamic_comment_content, item.getComment());
        //时间
        helper.setText(R.id.tv_dynamic_comment_time, DateUtils.formatDateTime(item.getAdd_time()) + "·");
        //点赞
        helper.setText(R.id.tv_dynamic_comment_like_num, item.getLike_num() + "");
        //营销号
        helper.setVisible(R.id.iv_dynamic_comment_marketing, item.getIs_marketing() == 1);

        // The like icon shows as selected only when is_like is exactly 1; any other value shows it
        // unselected.
        ivCommentLike.setSelected(item.getIs_like() == 1);
        tvCommentDelete.setVisibility(item.getUopenid().equals(openid) ? View.VISIBLE : View.GONE);
        tvCommentReply.setTextColor(item.isReply() ? mContext.getResources().getColor(R.color.golden_yellow)
                : mContext.getResources().getColor(R.color.black_666));

        //监听事件：
        //点赞
        //回复
        //点击头像
        //删除
        helper.addOnClickListener(
                R.id.iv_dynamic_comment_like,
                R.id.tv_dynamic_comment_reply,
                R.id.iv_dynamic_comment_icon,
                R.id.tv_dynamic_comment_delete);

        // This runs on every bind because rows are recycled, and the nested list must show this
        // item's replies rather than those of the row's previous item.
        initRecyclerView(helper, item);

    }

    /**
     * A new layout manager and adapter are created on each call instead of reusing the old ones,
     * so no reply state from a recycled row carries over.
     */
    private void initRecyclerView(final BaseViewHolder helper, final CircleInfoCommentRep.DataBean item) {

        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_dynamic_comment_reply);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        final ArticleReplyAdapter mAdapter = new ArticleReplyAdapter();

        //给RecyclerView设置adapter
        recyclerView.setAdapter(mAdapter);

        //设置数据
        mAdapter.setNewData(item.getComment_reply());
        //点击事件
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mOnReplyChildClickListener != null) {
                    // helper.getPosition() is the comment row's adapter position, which counts
                    // header views, so subtracting getHeaderLayoutCount gives the data index. For
                    // example, with one header the third comment sits at position 3 and is
                    // reported as 2, next to the reply's own position in the nested list.
                    mOnReplyChildClickListener.onItemChildClick(mAdapter, view, helper.getPosition() - getHeaderLayoutCount(), position);
                }
            }

        });
    }

    /**
     * An inner class, so it can read the outer adapter's openid when deciding whether to show a
     * reply's delete button.
     */
    class ArticleReplyAdapter extends BaseQuickAdapter<CircleInfoCommentRep.DataBean.CommentReplyBean, BaseViewHolder> {

        public ArticleReplyAdapter() {
            super(R.layout.item_dynamic_comment_reply);
        }

        @Override
        protected void convert(BaseViewHolder helper, CircleInfoCommentRep.DataBean.CommentReplyBean item) {

            ImageView ivCommentLike = helper.getView(R.id.iv_dynamic_comment_like);
            ImageView ivCommentIcon = helper.getView(R.id.iv_dynamic_comment_icon);
            TextView tvAuthor = helper.getView(R.id.tv_dynamic_comment_reply);
            TextView tvCommentReplyDelete = helper.getView(R.id.tv_dynamic_comment_reply_delete);

            //头像
            GlideUtils.loadCenterCrop(mContext, item.getHead_img(), ivCommentIcon);
            //昵称
            helper.setText(R.id.tv_dynamic_comment_name, item.getNick_name());
            //内容
            if (item.getReply_name().isEmpty()) {
                helper.setText(R.id.tv_dynamic_comment_content, item.getComment());
            } else {
                String replyStr = "回复 " + item.getReply_name() + "：" + item.getComment();
                SpannableString spannableString = new SpannableString(replyStr);
                // The text is "回复 " + name + "：" + comment, and the prefix is three characters
                // long, so the span [2, length+3) covers the space and the name. For a name "abc"
                // the text becomes "回复 abc：hi", and [2, 6) colours " abc" with #000000.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
                        2,
                        item.getReply_name().length() + 3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_dynamic_comment_content, spannableString);
            }
            tvAuthor.setTextColor(item.isReply() ? mContext.getResources().getColor(R.color.golden_yellow)
                    : mContext.getResources().getColor(R.color.black_666));
            //时间
            helper.setText(R.id.tv_dynamic_comment_time, DateUtils.formatDateTime(item.getAdd_time()) + "·");
            //点赞
            helper.setText(R.id.tv_dynamic_comment_like_num, item.getLike_num() + "");

            ivCommentLike.setSelected(item.getIs_like() == 1);
            // Uses the same ownership test as the comment row, but against the reply's uopenid,
            // and it toggles the reply's own delete view.
            tvCommentReplyDelete.setVisibility(item.getUopenid().equals(openid) ? View.VISIBLE : View.GONE);
            helper.setVisible(R.id.iv_dynamic_comment_marketing, item.getIs_marketing() == 1);


            //监听事件：
            //点赞
            //回复
            //点击头像
            //删除
            helper.addOnClickListener(
                    R.id.iv_dynamic_comment_like,
                    R.id.tv_dynamic_comment_reply,
                    R.id.iv_dynamic_comment_icon,
                    R.id.tv_dynamic_comment_reply_delete);

        }
    }

    public OnReplyChildClickListener getOnReplyChildClickListener() {
        return mOnReplyChildClickListener;
    }

    public void setOnReplyChildClickListener(OnReplyChildClickListener onReplyChildClickListener) {
        this.mOnReplyChildClickListener = onReplyChildClickListener;
    }

    /**
     * Null until set; while it is null, taps on reply-row children are ignored.
     */
    private OnReplyChildClickListener mOnReplyChildClickListener;

    public interface OnReplyChildClickListener {
        /**
         * adapter is the nested reply adapter, position is the comment's data index, and
         * secondPosition is the reply's index within that comment.
         */
        void onItemChildClick(ArticleReplyAdapter adapter, View view, int position, int secondPosition);
    }

}
