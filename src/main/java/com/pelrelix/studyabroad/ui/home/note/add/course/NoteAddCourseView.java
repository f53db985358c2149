package com.pelrelix.studyabroad.ui.home.note.add.course;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.user.EasyaTeachSeachRep;

/**
 * Callbacks for course-professor search results, first page and appended pages. The failed variant
 * ends the load-more that asked for the page.
 */
public interface NoteAddCourseView extends BaseView {

    void showData(String keyword, EasyaTeachSeachRep rep);

    void showMoreData(EasyaTeachSeachRep rep);

    void showMoreDataFailed();
}
