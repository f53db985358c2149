/*
 * Callbacks the presenter invokes on the main thread with the results of the comment-like,
 * group-join, classroom-join and classroom-exit requests, alongside BaseView's loading, toast and
 * error methods.
 */
package com.pelrelix.studyabroad.ui.home.easy.info.professor;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.index.easya.EasyaCommentLikeRep;
import com.pelrelix.studyabroad.data.index.easya.EaysaAddGroupRep;

public interface EasyProfessorInfoView extends BaseView{

    /**
     * position is the row index that was passed to the presenter's onCommentLike.
     */
    void showSuccess(EasyaCommentLikeRep data, int position);

    void onSuccess(EaysaAddGroupRep data);

    void onEasyaTeachJoinSuccess(RepCode data);

    void onEasyaTeachExitSuccess(RepCode rep);
}
