/*
 * Presenter for the circle home view, adding nothing to BasePresenter.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle;

import com.pelrelix.studyabroad.base.BasePresenter;

public class CircleHomePresenter extends BasePresenter<CircleHomeView> {

}
