/*
 * View contract for the easy page, adding nothing to BaseView.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya;

import com.pelrelix.studyabroad.base.BaseView;

public interface CircleEasyView extends BaseView {
}
