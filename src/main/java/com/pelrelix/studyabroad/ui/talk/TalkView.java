/*
 * Screen callbacks driven by TalkPresenter on the main thread: two showData overloads selected by
 * response type, plus onSuccess for a group add.
 */
package com.pelrelix.studyabroad.ui.talk;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.group.GroupAddRep;
import com.pelrelix.studyabroad.data.group.GroupInfoRep;
import com.pelrelix.studyabroad.data.usercommon.GetUserInfoRep;

public interface TalkView extends BaseView {

  void showData(GroupInfoRep groupInfoRep);

  void onSuccess(GroupAddRep groupAddRep);

  void showData(GetUserInfoRep getUserInfoRep);
}
