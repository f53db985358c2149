/*
 * Callback contract through which the presenter hands version data to the feed screen.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.version.VersionIndexRep;

/**
 * Class  CircleView
 */

public interface CircleView extends BaseView {
    void showVersion(VersionIndexRep rep);
}
