package com.pelrelix.studyabroad.ui.mine.dynamic;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.dynamic.DynamicListsRep;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceRep;
import com.pelrelix.studyabroad.data.dynamic.NoInteresteRep;
import com.pelrelix.studyabroad.data.person.FollowAddRep;
import com.pelrelix.studyabroad.data.report.ReportIndexRep;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.InterestedAdapter;

/**
 * Screen callbacks from MineDynamicPresenter, all run on the main thread. Every show method here
 * but the failed variants is reached only when the reply's isSuccess() is true; the failed variants
 * end the refresh or load-more that asked for the page. The two showSuccess overloads are told
 * apart only by their reply type: RepCode means blocking and LikeChoiceRep means liking.
 */
public interface MineDynamicView extends BaseView {
    /**
     * 数据处理
     * @param rep
     */
    void showData(DynamicListsRep rep);

    /**
     * 加载更多
     * @param rep
     */
    void showMoreData(DynamicListsRep rep);

    void showDataFailed();

    void showMoreDataFailed();

    /**
     * 屏蔽处理
     * @param repCode
     * @param position
     */
    void showSuccess(RepCode repCode, int position);

    /**
     * 删除文章
     * @param repCode
     * @param position
     */
    void showDelSuccess(RepCode repCode, int position);

    /**
     * 喜欢处理
     * @param rep
     * @param position
     */
    void showSuccess(LikeChoiceRep rep, int position);

    /**
     * 不感兴趣
     * @param rep
     * @param adapter
     * @param position
     */
    void showNoIntereste(NoInteresteRep rep, InterestedAdapter adapter, int position);

    /**
     * 关注处理
     * @param rep
     * @param adapter
     * @param position
     */
    void onFollowAddSuccess(FollowAddRep rep, InterestedAdapter adapter, int position);

    /**
     * 举报处理
     * @param rep
     */
    void showReportSuccess(ReportIndexRep rep);
}
