/*
 * Callbacks the detail presenter uses to report each request's outcome to the screen. showLoading,
 * hideLoading, showToast and showErr, which the presenter also calls, are not declared here and
 * come through BaseView.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.info;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.dynamic.CommentAddRep;
import com.pelrelix.studyabroad.data.dynamic.CommentReplyAddRep;
import com.pelrelix.studyabroad.data.dynamic.DynamicInfoCommentRep;
import com.pelrelix.studyabroad.data.dynamic.DynamicInfoRep;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceRep;
import com.pelrelix.studyabroad.data.report.ReportIndexRep;

public interface DynamicInfoView extends BaseView {
    void showData(DynamicInfoRep rep);

    void showMoreData(DynamicInfoCommentRep rep);

    void showDataFailed();

    void showMoreDataFailed();

    /**
     * position and replyPosition are the values the presenter was given, passed back unchanged.
     */
    void showSuccess(LikeChoiceRep rep, int position, int replyPosition);

    void showCommentSuccess(CommentAddRep rep);

    void showCommentSuccess(CommentReplyAddRep rep);

    /**
     * Takes RepCode so that a flagged comment reply and a flagged reply-to-comment reply can both
     * be passed in.
     */
    void onShowSensitiveWord(RepCode bean);

    void showReportSuccess(ReportIndexRep rep);

    void showDelSuccess(RepCode rep);

    void showCommentDelSuccess(RepCode rep,int position);

    void showReplyDelSuccess(RepCode rep,int position,int replyPosition);
}
