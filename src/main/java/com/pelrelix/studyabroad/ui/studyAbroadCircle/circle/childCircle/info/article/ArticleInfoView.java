/*
 * Callbacks through which ArticleInfoPresenter hands results to the article detail screen; the
 * presenter also calls showLoading, hideLoading, showToast and showErr, which come from BaseView.
 * showDataFailed and showMoreDataFailed mark a failed first load and a failed page.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.article;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.circle.ArticleInfoRep;
import com.pelrelix.studyabroad.data.circle.CircleCommentAddRep;
import com.pelrelix.studyabroad.data.circle.CircleCommentReplyAddRep;
import com.pelrelix.studyabroad.data.circle.CircleInfoCommentRep;
import com.pelrelix.studyabroad.data.circle.CircleLikeChoiceRep;
import com.pelrelix.studyabroad.data.circle.VoteChoiceRep;
import com.pelrelix.studyabroad.data.report.ReportIndexRep;

public interface ArticleInfoView extends BaseView {
    void showData(ArticleInfoRep rep);

    void showCommentSuccess(CircleCommentAddRep rep);

    void showCommentSuccess(CircleCommentReplyAddRep rep);

    /**
     * Takes RepCode so that both the comment and the reply response, each passed here on a
     * sensitive-word flag, share one handler.
     */
    void onShowSensitiveWord(RepCode rep);

    void showReportSuccess(ReportIndexRep rep);

    void showDelSuccess(RepCode model);

    void showVoteChoiceSuccess(VoteChoiceRep model);

    void showCommentDelSuccess(RepCode model, int position);

    /**
     * position and replyPosition are the values the caller gave onReplyDel, unchanged.
     */
    void showReplyDelSuccess(RepCode model, int position,int replyPosition);

    void showMoreData(CircleInfoCommentRep rep);

    void showDataFailed();

    void showMoreDataFailed();

    void showSuccess(CircleLikeChoiceRep model, int position,int replyPosition);
}
