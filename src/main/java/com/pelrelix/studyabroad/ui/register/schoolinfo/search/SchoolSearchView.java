/*
 * Callback through which the presenter hands the activity a successful school-list response.
 */
package com.pelrelix.studyabroad.ui.register.schoolinfo.search;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.user.GetUsaSchoolRep;

public interface SchoolSearchView extends BaseView {

    void showData(GetUsaSchoolRep rep);
}
