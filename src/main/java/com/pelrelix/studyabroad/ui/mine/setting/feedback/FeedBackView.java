/*
 * Hooks FeedBackPresenter calls after a sent feedback or a rejected sensitive word.
 */
package com.pelrelix.studyabroad.ui.mine.setting.feedback;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.RepCode;

public interface FeedBackView extends BaseView {

    void onAdviceSuccess();

    void onShowSensitiveWord(RepCode rep);
}
