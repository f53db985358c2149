/*
 * Callbacks the user search presenter uses to update its screen. They cover the first page and
 * further pages, each with its own failure call, a follow result with a flag and row position, the
 * suggested-interest list, and a not-interested result with its row position.
 */
package com.pelrelix.studyabroad.ui.mine.user.serch;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.dynamic.DynamicOtherInterestedRep;
import com.pelrelix.studyabroad.data.dynamic.NoInteresteRep;
import com.pelrelix.studyabroad.data.person.FollowAddRep;
import com.pelrelix.studyabroad.data.person.UserSearchRep;

public interface UserSearchView extends BaseView {
    void showData(String keyword, UserSearchRep data);
    void showMoreData(UserSearchRep data);
    void showDataFailed();
    void showMoreDataFailed();

    void onFollowAddSuccess(FollowAddRep data,boolean isOnClick,int pos);

    void showOtherInterested(DynamicOtherInterestedRep data);
    void showNoIntereste(NoInteresteRep data,int pos);
}
