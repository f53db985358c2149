/*
 * Renders the comment list of a post detail screen. Each comment row shows the author's avatar,
 * name, text, time, like count and like state, and holds a nested list of that comment's replies
 * drawn by the inner DynamicReplyAdapter. The openid given to the constructor decides, at both
 * levels, whether a delete control is shown. Clicks on like, reply, avatar and delete in a comment
 * row go through the base adapter's item-child click listener. The same clicks inside a reply row
 * are forwarded through OnReplyChildClickListener with the parent comment's data index and the
 * reply's index.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.info;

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
import com.pelrelix.studyabroad.data.dynamic.DynamicInfoCommentRep;
import com.pelrelix.studyabroad.utils.DateUtils;
import com.pelrelix.studyabroad.utils.GlideUtils;

public class DynamicInfoAdapter extends BaseQuickAdapter<DynamicInfoCommentRep.DataBean, BaseViewHolder> {
    /**
     * Compared with each comment's and reply's getUopenid(), so delete shows only on the viewer's
     * own entries.
     */
    private String mOpenid;
    /**
     * May stay null; reply-row clicks are then dropped.
     */
    private OnReplyChildClickListener mOnReplyChildClickListener;

    public DynamicInfoAdapter(String openid) {
        super(R.layout.item_dynamic_comment);
        this.mOpenid = openid;
    }

    /**
     * Called for each bound comment row; every view state is set on each call because rows are
     * recycled and would otherwise keep an earlier comment's values.
     */
    @Override
    protected void convert(BaseViewHolder helper, DynamicInfoCommentRep.DataBean item) {
        ImageView icon = helper.getView(R.id.iv_dynamic_comment_icon);
        ImageView like = helper.getView(R.id.iv_dynamic_comment_like);
        TextView reply = helper.getView(R.id.tv_dynamic_comment_reply);
        TextView delete = helper.getView(R.id.tv_dynamic_comment_delete);


        GlideUtils.loadCenterCrop(mContext, item.getHead_img(), icon);
        helper.setText(R.id.tv_dynamic_comment_name, item.getNick_name());
        helper.setText(R.id.tv_dynamic_comment_content, item.getComment());
        helper.setText(R.id.tv_dynamic_comment_time, DateUtils.formatDateTime(item.getAdd_time()) + "·");
        helper.setText(R.id.tv_dynamic_comment_like_num, item.getLike_num() + "");
        // The marketing badge shows only when the flag equals exactly 1; any other value hides it.
        helper.setVisible(R.id.iv_dynamic_comment_marketing, item.getIs_marketing() == 1);

        // The selected state drives the like icon's look, for example 1 gives the selected icon
        // and 0 the plain one.
        like.setSelected(item.getIs_like() == 1);

        // The reply label is golden yellow when isReply() is true, otherwise the grey black_666.
        reply.setTextColor(item.isReply() ? mContext.getResources().getColor(R.color.golden_yellow) : mContext.getResources().getColor(R.color.black_666));
        // getUopenid() must not be null here, or equals() throws; a match with mOpenid shows
        // delete, anything else removes it from layout.
        delete.setVisibility(item.getUopenid().equals(mOpenid) ? View.VISIBLE : View.GONE);

        // These clicks reach the listener the screen sets on this adapter; reply-row clicks take
        // the separate route set up below.
        helper.addOnClickListener(R.id.iv_dynamic_comment_like, R.id.tv_dynamic_comment_reply, R.id.iv_dynamic_comment_icon, R.id.tv_dynamic_comment_delete);
        initRecyclerView(helper, item);
    }

    /**
     * Runs on every bind, so each comment row gets a new layout manager and a new reply adapter
     * filled with that comment's replies.
     */
    private void initRecyclerView(BaseViewHolder helper, DynamicInfoCommentRep.DataBean item) {
        RecyclerView recyclerView = helper.getView(R.id.rv_dynamic_comment_reply);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);


        DynamicReplyAdapter mAdapter = new DynamicReplyAdapter();
        recyclerView.setAdapter(mAdapter);

        mAdapter.setNewData(item.getComment_reply());
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mOnReplyChildClickListener != null) {
                    // The holder's adapter position counts header rows, so subtracting them gives
                    // the comment's data index; for example position 3 with one header gives index
                    // 2.
                    mOnReplyChildClickListener.onItemChildClick(mAdapter, view, helper.getPosition() - getHeaderLayoutCount(), position);
                }
            }
        });
    }


    /**
     * 评论回复列表
     */
    class DynamicReplyAdapter extends BaseQuickAdapter<DynamicInfoCommentRep.DataBean.CommentReplyBean, BaseViewHolder> {

        public DynamicReplyAdapter() {
            super(R.layout.item_dynamic_comment_reply);
        }

        @Override
        protected void convert(BaseViewHolder helper, DynamicInfoCommentRep.DataBean.CommentReplyBean item) {
            ImageView like = helper.getView(R.id.iv_dynamic_comment_like);
            ImageView icon = helper.getView(R.id.iv_dynamic_comment_icon);
            TextView reply = helper.getView(R.id.tv_dynamic_comment_reply);
            TextView delete = helper.getView(R.id.tv_dynamic_comment_reply_delete);

            GlideUtils.loadCenterCrop(mContext, item.getHead_img(), icon);
            helper.setText(R.id.tv_dynamic_comment_name, item.getNick_name());

            // An empty reply name means the reply answers the comment itself; the name must not be
            // null or this call throws.
            if (item.getReply_name().isEmpty()) {
                //不是回复回复
                helper.setText(R.id.tv_dynamic_comment_content, item.getComment());
            } else {
                //是回复回复

                //富文本
                SpannableString string = new SpannableString("回复 " + item.getReply_name() + "：" + item.getComment());
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
                // The prefix "回复 " is three characters, so the span starts at the space (index 2)
                // and ends before the colon; for a name "Ann" it covers indices 2 to 5.
                string.setSpan(colorSpan, 2, item.getReply_name().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_dynamic_comment_content, string);
            }

            // Same colour rule as the comment row's reply label.
            reply.setTextColor(item.isReply() ? mContext.getResources().getColor(R.color.golden_yellow) : mContext.getResources().getColor(R.color.black_666));

            helper.setText(R.id.tv_dynamic_comment_time, DateUtils.formatDateTime(item.getAdd_time()) + "·");
            helper.setText(R.id.tv_dynamic_comment_like_num, item.getLike_num() + "");

            like.setSelected(item.getIs_like() == 1);
            // Replies use their own delete view id, so the listener can tell a reply deletion from
            // a comment deletion.
            delete.setVisibility(item.getUopenid().equals(mOpenid) ? View.VISIBLE : View.GONE);
            helper.setVisible(R.id.iv_dynamic_comment_marketing, item.getIs_marketing() == 1);

            helper.addOnClickListener(R.id.iv_dynamic_comment_like, R.id.tv_dynamic_comment_reply, R.id.iv_dynamic_comment_icon, R.id.tv_dynamic_comment_reply_delete);
        }
    }

    /**
     * position is the parent comment's data index and childPosition the reply's index in its list;
     * replyAdapter lets the receiver update the nested list directly.
     */
    public interface OnReplyChildClickListener {
        void onItemChildClick(DynamicReplyAdapter replyAdapter, View view, int position, int childPosition);
    }

    public OnReplyChildClickListener getOnReplyChildClickListener() {
        return mOnReplyChildClickListener;
    }

    /**
     * Can be set after rows are bound, since each click reads this field when it happens.
     */
    public void setOnReplyChildClickListener(OnReplyChildClickListener onReplyChildClickListener) {
        mOnReplyChildClickListener = onReplyChildClickListener;
    }
}
