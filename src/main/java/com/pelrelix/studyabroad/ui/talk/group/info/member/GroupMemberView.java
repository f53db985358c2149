/*
 * Screen side of the member list; showData receives only successful replies.
 */
package com.pelrelix.studyabroad.ui.talk.group.info.member;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.group.GroupUserListRep;

public interface GroupMemberView extends BaseView {

    void showData(GroupUserListRep rep);
}
