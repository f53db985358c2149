package com.pelrelix.studyabroad.ui.studyAbroadCircle;

/**
 * Class  CircleModel
 * <p>Description 动态模块model</p>
 */

public class CircleModel {
}
