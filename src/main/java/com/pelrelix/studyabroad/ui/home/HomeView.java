/*
 * Callbacks HomePresenter uses to hand the home screen index data and version info after success.
 */
package com.pelrelix.studyabroad.ui.home;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.index.IndexRep;
import com.pelrelix.studyabroad.data.version.VersionIndexRep;

public interface HomeView extends BaseView {
    void showData(IndexRep rep);

    void showVersion(VersionIndexRep rep);
}
