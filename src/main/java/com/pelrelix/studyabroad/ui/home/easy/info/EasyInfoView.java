/*
 * Callbacks of the easy-info screen: one receives the loaded detail reply, the other a group-add
 * reply together with the teach-list entry it was for.
 */
package com.pelrelix.studyabroad.ui.home.easy.info;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.index.easya.EasyaInfoRep;
import com.pelrelix.studyabroad.data.index.easya.EaysaAddGroupRep;

public interface EasyInfoView extends BaseView {

    void showData(EasyaInfoRep dataBean);

    void onSuccess(EaysaAddGroupRep rep, EasyaInfoRep.DataBean.TeachListBean teachListBean);

}
