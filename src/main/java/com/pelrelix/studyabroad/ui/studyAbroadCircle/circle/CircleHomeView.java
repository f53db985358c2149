/*
 * View contract for the circle home screen, adding nothing to BaseView.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle;

import com.pelrelix.studyabroad.base.BaseView;

public interface CircleHomeView extends BaseView {
}
