/*
 * Screen callbacks that GroupInfoPresenter invokes, one for each successful operation plus a
 * sensitive-word rejection, added to BaseView's loading, toast and error methods.
 */
package com.pelrelix.studyabroad.ui.talk.group.info;

import ch.ielse.view.SwitchView;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.group.GroupInfoRep;
import com.pelrelix.studyabroad.data.group.GroupLoginOutRep;
import com.pelrelix.studyabroad.data.group.GroupNameSaveRep;
import com.pelrelix.studyabroad.data.group.GroupSetRep;

public interface GroupInfoView extends BaseView{
    void showData(GroupInfoRep businessRep);

    void onSetSuccess(GroupSetRep rep, boolean isOpened, SwitchView view);

    void onGroupNameSaveSuccess(GroupNameSaveRep rep,String groupName);

    void onGroupLoginOutSuccess(GroupLoginOutRep rep);

    /**
     * The parameter is typed as RepCode; the presenter passes the rejected GroupNameSaveRep here.
     */
    void onShowSensitiveWord(RepCode rep);
}
