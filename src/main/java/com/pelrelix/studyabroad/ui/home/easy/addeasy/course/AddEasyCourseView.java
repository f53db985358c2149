package com.pelrelix.studyabroad.ui.home.easy.addeasy.course;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.schoolTimetab.EasyaSearchRep;

/**
 * Callbacks the presenter uses to hand search results to the screen, one for the first page and
 * one for later pages. The failed variant ends the load-more that asked for the page.
 */
public interface AddEasyCourseView extends BaseView{
    void showData(String keyword, EasyaSearchRep easyaSearchRep);

    void showMoreData(EasyaSearchRep easyaSearchRep);

    void showMoreDataFailed();
}
