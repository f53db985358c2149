package com.pelrelix.studyabroad.ui.home.easy.info.evaluationlist;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.index.easya.EasyaCommentLikeRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaCommentListRep;

/**
 * Callbacks for the evaluation pages of a course-professor and for a like/dislike on one row. The
 * failed variants end the refresh or load-more that asked for the page.
 */
public interface EasyEvaluationListView extends BaseView {

    void showData(EasyaCommentListRep rep);

    void showMoreData(EasyaCommentListRep rep);

    void showDataFailed();

    void showMoreDataFailed();

    void showSuccess(EasyaCommentLikeRep rep, int position);
}
