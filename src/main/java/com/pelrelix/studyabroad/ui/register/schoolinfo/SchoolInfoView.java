package com.pelrelix.studyabroad.ui.register.schoolinfo;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.user.BindDefaultSchoolRep;
import com.pelrelix.studyabroad.data.user.SchooleBindRep;

/**
 * Callbacks of the school step: a school bind reply (success, or code 9999 with schools to choose
 * from, or a refusal) and a successful default-school bind.
 */
public interface SchoolInfoView extends BaseView {

    void onSchooleBindSuccess(SchooleBindRep rep);

    void onBindDefaultSuccessSchoole(BindDefaultSchoolRep rep);
}
