/*
 * Callbacks the presenter uses to fill the switches after a load and to move one switch after a
 * successful save.
 */
package com.pelrelix.studyabroad.ui.mine.setting.noticeSetting;

import ch.ielse.view.SwitchView;
import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.user.NoticeSetRep;

public interface NoticeSettingView extends BaseView {

    void showData(NoticeSetRep rep);

    void onSetSuccess(boolean isOpened, SwitchView view);
}
