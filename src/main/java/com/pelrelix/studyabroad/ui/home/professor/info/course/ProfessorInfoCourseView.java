package com.pelrelix.studyabroad.ui.home.professor.info.course;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.index.easya.EaysaAddGroupRep;

/**
 * Callbacks of one course page of a professor: the reply to joining the course's group chat.
 */
public interface ProfessorInfoCourseView extends BaseView {

    void showData(String str);

    /**
     * Receives every reply, successful or not; the page itself reads isSuccess.
     */
    void onSuccess(EaysaAddGroupRep rep);
}
