/*
 * Callbacks FansListPresenter uses: results and failures for the first page and for later pages,
 * kept apart, and a follow result tagged with the row's position.
 */
package com.pelrelix.studyabroad.ui.mine.user.fans;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.person.FansListRep;
import com.pelrelix.studyabroad.data.person.FollowAddRep;

public interface FansListView extends BaseView {

    void showData(FansListRep rep);

    void showMoreData(FansListRep rep);

    void showDataFailed();

    void showMoreDataFailed();

    void onFollowAddSuccess(FollowAddRep rep, int position);
}
