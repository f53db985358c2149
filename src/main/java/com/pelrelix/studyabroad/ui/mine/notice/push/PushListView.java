/*
 * Callbacks that PushListPresenter makes on the push list screen: first-page and next-page
 * results, their failures, and the success of marking one push (with its adapter position) or all
 * pushes read.
 */
package com.pelrelix.studyabroad.ui.mine.notice.push;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.user.PushReadAllRep;
import com.pelrelix.studyabroad.data.user.UserPushListRep;
import com.pelrelix.studyabroad.data.user.UserPushReadRep;

public interface PushListView extends BaseView {
    void showData(UserPushListRep userPushListRep);

    void showMoreData(UserPushListRep userPushListRep);

    void showDataFailed();

    void showMoreDataFailed();

    void onPushReadSuccess(UserPushReadRep userPushReadRep,int pos);

    void onPushReadAllSuccess(PushReadAllRep readAllRep);
}
