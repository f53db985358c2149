package com.pelrelix.studyabroad.ui.home.professor.info.evaluationlist;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.index.teach.TeachCommentListRep;
import com.pelrelix.studyabroad.data.index.teach.TeachCommentlikeRep;

/**
 * Callbacks for a professor's evaluation pages and for a like/dislike on one row. The failed
 * variants end the refresh or load-more that asked for the page.
 */
public interface ProfessorEvaluationListView extends BaseView {

    void showData(TeachCommentListRep rep);

    void showMoreData(TeachCommentListRep rep);

    void showDataFailed();

    void showMoreDataFailed();

    void showSuccess(TeachCommentlikeRep rep, int position);
}
