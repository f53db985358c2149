package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.discuss.comment;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.circle.UserAritcleCommentListRep;

/**
 * showData receives the first page and showMoreData receives each later page. The failed variants
 * end the refresh or load-more that asked for the page.
 */
public interface UserCommentView extends BaseView {
    void showData(UserAritcleCommentListRep rep);

    void showMoreData(UserAritcleCommentListRep rep);

    void showDataFailed();

    void showMoreDataFailed();
}
