/*
 * View contract for the about page, with only BaseView's methods.
 */
package com.pelrelix.studyabroad.ui.mine.setting.about;

import com.pelrelix.studyabroad.base.BaseView;

public interface AboutView extends BaseView {
}
