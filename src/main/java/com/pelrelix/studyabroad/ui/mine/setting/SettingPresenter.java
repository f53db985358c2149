package com.pelrelix.studyabroad.ui.mine.setting;

import com.pelrelix.studyabroad.base.BasePresenter;

/**
 * Settings only open other screens and clear local data, so no request goes through here.
 */
public class SettingPresenter extends BasePresenter<SettingView> {
}
