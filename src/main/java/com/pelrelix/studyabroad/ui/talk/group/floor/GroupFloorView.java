/*
 * Callbacks the floor presenter uses to render loaded group details and to react after a
 * successful join.
 */
package com.pelrelix.studyabroad.ui.talk.group.floor;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.group.GroupInfoRep;
import com.pelrelix.studyabroad.data.group.GroupJoinRep;

public interface GroupFloorView extends BaseView {
    void showData(GroupInfoRep rep);

    void onSuccess(GroupJoinRep rep);

}
