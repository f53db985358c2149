/*
 * View contract for settings, with nothing beyond BaseView.
 */
package com.pelrelix.studyabroad.ui.mine.setting;

import com.pelrelix.studyabroad.base.BaseView;

public interface SettingView extends BaseView {
}
