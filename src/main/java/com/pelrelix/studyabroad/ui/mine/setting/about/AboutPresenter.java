package com.pelrelix.studyabroad.ui.mine.setting.about;

import com.pelrelix.studyabroad.base.BasePresenter;

/**
 * The about page shows local data only.
 */
public class AboutPresenter extends BasePresenter<AboutView> {
}
