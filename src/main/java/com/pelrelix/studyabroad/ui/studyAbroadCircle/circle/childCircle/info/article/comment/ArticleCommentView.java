/*
 * Callbacks the comment presenter uses to update the article comment screen. Loading, toast and
 * error display come from BaseView.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.article.comment;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.circle.CircleCommentIndexRep;
import com.pelrelix.studyabroad.data.circle.CircleCommentReplyAddRep;
import com.pelrelix.studyabroad.data.circle.CircleLikeChoiceRep;

public interface ArticleCommentView extends BaseView {

    /**
     * Receives a successful first page after the presenter has hidden the empty-state placeholder.
     */
    void showData(CircleCommentIndexRep rep);

    /**
     * Receives a successful later page and should append its rows.
     */
    void showMoreData(CircleCommentIndexRep rep);

    /**
     * Called on any failed page fetch, so the view can undo its page step and end the load-more.
     */
    void showMoreDataFailed();

    /**
     * 显示点赞之后的信息
     *
     * @param rep
     * @param position
     */
    void showSuccess(CircleLikeChoiceRep rep, int position);

    /**
     * 评论成功
     *
     * @param rep
     */
    void showCommentSuccess(CircleCommentReplyAddRep rep);

    /**
     * 有敏感字
     *
     * @param rep
     */
    void onShowSensitiveWord(RepCode rep);
}
