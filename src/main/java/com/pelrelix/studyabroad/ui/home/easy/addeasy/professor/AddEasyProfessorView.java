package com.pelrelix.studyabroad.ui.home.easy.addeasy.professor;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.index.teach.TeachListsRep;

/**
 * Callbacks for the first page of professor search results and for each appended page. The failed
 * variant ends the load-more that asked for the page.
 */
public interface AddEasyProfessorView extends BaseView {

    void showData(String keyword, TeachListsRep rep);

    void showMoreData(TeachListsRep rep);

    void showMoreDataFailed();
}
