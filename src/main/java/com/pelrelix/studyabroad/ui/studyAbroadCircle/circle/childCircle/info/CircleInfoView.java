package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.circle.ArticleListsRep;
import com.pelrelix.studyabroad.data.circle.CircleExitRep;
import com.pelrelix.studyabroad.data.circle.CircleJoinRep;
import com.pelrelix.studyabroad.data.report.ReportIndexRep;

/**
 * Screen contract for circle detail. The presenter calls these only for responses whose success
 * flag is set, except the failed variants, which end the refresh or load-more that asked for the
 * page. The delete position is the one given to onArticleDel.
 */
public interface CircleInfoView extends BaseView {
    /**
     * 显示数据
     *
     * @param repCode
     */
    void showData(ArticleListsRep repCode);

    /**
     * 显示更多数据
     *
     * @param repCode
     */
    void showMoreData(ArticleListsRep repCode);

    void showDataFailed();

    void showMoreDataFailed();

    /**
     * 加入成功
     *
     * @param rep
     */
    void onJoinSuccess(CircleJoinRep rep);

    /**
     * 退出成功
     *
     * @param rep
     */
    void onExitSuccess(CircleExitRep rep);

    /**
     * 举报成功
     *
     * @param repCode
     */
    void showReportSuccess(ReportIndexRep repCode);

    /**
     * 删除成功
     *
     * @param rep
     * @param postion
     */
    void showDelSuccess(RepCode rep, int postion);
}
