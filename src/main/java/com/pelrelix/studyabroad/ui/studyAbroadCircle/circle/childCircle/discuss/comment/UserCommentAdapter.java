/*
 * Binds each comment record from the user comment list response to one row of item_user_comment,
 * showing the comment text, the circle it came from and its add time.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.discuss.comment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.data.circle.UserAritcleCommentListRep;
import com.pelrelix.studyabroad.utils.DateUtils;

public class UserCommentAdapter extends BaseQuickAdapter<UserAritcleCommentListRep.DataBean, BaseViewHolder> {
    public UserCommentAdapter() {
        super(R.layout.item_user_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAritcleCommentListRep.DataBean item) {
        helper.setText(R.id.tv_article_comment, "回复：" + item.getComment());
        helper.setText(R.id.tv_article_circle_title, "来自「" + item.getC_title() + "」");
        // The raw add_time is passed through DateUtils.formatDateTime and not shown as received.
        helper.setText(R.id.tv_article_time, DateUtils.formatDateTime(item.getAdd_time()));
    }
}
