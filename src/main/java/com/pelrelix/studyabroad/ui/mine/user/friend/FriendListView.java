/*
 * Callbacks FriendListPresenter makes on the fragment: first-page and load-more results, their
 * failures, and a finished follow with the tapped row's position.
 */
package com.pelrelix.studyabroad.ui.mine.user.friend;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.person.FollowAddRep;
import com.pelrelix.studyabroad.data.person.FriendListRep;

public interface FriendListView extends BaseView {

    void showData(FriendListRep rep);

    void showMoreData(FriendListRep rep);

    void showDataFailed();

    void showMoreDataFailed();

    void onFollowAddSuccess(FollowAddRep rep, int position);

}
