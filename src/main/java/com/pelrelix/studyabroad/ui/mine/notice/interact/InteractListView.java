package com.pelrelix.studyabroad.ui.mine.notice.interact;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.person.FollowAddRep;
import com.pelrelix.studyabroad.data.user.NoticeDelAllRep;
import com.pelrelix.studyabroad.data.user.NoticeDelRep;
import com.pelrelix.studyabroad.data.user.UserNoticeListRep;
import com.pelrelix.studyabroad.data.user.UserNoticeReadRep;

/**
 * Callbacks the presenter calls on the main thread once a request has returned successfully. The
 * failed variants are called instead when a list page fails, and end the refresh or load-more that
 * asked for it.
 */
public interface InteractListView extends BaseView {
    void showData(UserNoticeListRep rep);

    void showMoreData(UserNoticeListRep rep);

    void showDataFailed();

    void showMoreDataFailed();

    /**
     * pos is the row index the caller passed when it started the request.
     */
    void onUserNoticeReadSuccess(UserNoticeReadRep rep, int pos);

    void onFollowAddSuccess(FollowAddRep rep, int pos);

    void onDelSuccess(NoticeDelRep rep, int pos);

    void onDelAllSuccess(NoticeDelAllRep rep);

    void onReadAllSuccess(RepCode rep);
}
