package com.pelrelix.studyabroad.ui.home.professor.info;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.index.teach.TeachInfoRep;

/**
 * Callback with a professor's profile and taught courses.
 */
public interface ProfessorInfoView extends BaseView {

    void showData(TeachInfoRep rep);
}
