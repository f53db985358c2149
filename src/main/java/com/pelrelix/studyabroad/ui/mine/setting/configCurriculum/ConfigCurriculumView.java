/*
 * Callbacks the presenter uses to hand the screen its loaded settings and save confirmation, on
 * top of BaseView's loading and toast calls.
 */
package com.pelrelix.studyabroad.ui.mine.setting.configCurriculum;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.schoolTimetab.BaseRep;

/**
 * <p>
 * Description: 配置课表提醒
 *
 */
public interface ConfigCurriculumView extends BaseView {
    void showData(BaseRep rep);
    void showAddComplete(RepCode rep);
}
