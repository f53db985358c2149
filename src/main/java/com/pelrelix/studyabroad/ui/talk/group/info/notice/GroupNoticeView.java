/*
 * Callbacks the notice presenter fires after a save: plain success, or the sensitive-word reply.
 */
package com.pelrelix.studyabroad.ui.talk.group.info.notice;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.RepCode;

public interface GroupNoticeView extends BaseView {

    void onNoticeSaveSuccess();

    void onShowSensitiveWord(RepCode rep);
}
