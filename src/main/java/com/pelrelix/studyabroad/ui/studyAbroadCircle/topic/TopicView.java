/*
 * Callbacks TopicPresenter uses to hand results to the topic screen: first and further pages of
 * topics, their failures, and the outcomes of report, like and delete, the last two with a row
 * position.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.topic;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceRep;
import com.pelrelix.studyabroad.data.report.ReportIndexRep;
import com.pelrelix.studyabroad.data.usercommon.LableSearchListsRep;

public interface TopicView extends BaseView{


    /**
     * 展示数据
     * @param rep
     */
    void showData(LableSearchListsRep rep);

    /**
     * 展示更多数据
     * @param rep
     */
    void showMoreData(LableSearchListsRep rep);

    void showDataFailed();

    /**
     * Called after any failed paging request, with or without a toast, so the view can stop
     * loading more.
     */
    void showMoreDataFailed();

    void showReportSuccess(ReportIndexRep rep);
    void showSuccess(LikeChoiceRep rep, int position);
    void showDelSuccess(RepCode rep, int position);
}
