package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.info.comment;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.dynamic.CommentReplyAddRep;
import com.pelrelix.studyabroad.data.dynamic.DynamicCommentIndexRep;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceRep;

/**
 * Callbacks that DynamicCommentPresenter drives: first and further comment pages, load-more
 * failure, a like result with its list position, a posted reply, and a sensitive-word rejection.
 * onShowSensitiveWord takes RepCode, which CommentReplyAddRep is passed as.
 */
public interface DynamicCommentView extends BaseView {
    void showData(DynamicCommentIndexRep rep);

    void showMoreData(DynamicCommentIndexRep rep);

    void showMoreDataFailed();

    void showSuccess(LikeChoiceRep rep, int position);

    void showCommentSuccess(CommentReplyAddRep rep);

    void onShowSensitiveWord(RepCode rep);
}
