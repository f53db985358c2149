/*
 * Presenter with no behaviour of its own beyond BasePresenter.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya;

import com.pelrelix.studyabroad.base.BasePresenter;

public class CircleEasyPresenter extends BasePresenter<CircleEasyView> {
}
