/*
 * Callbacks the presenter uses to give the screen page-one results or failures; the More pair
 * serves load-more.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.professor;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.index.teach.TeachListsRep;

public interface CircleEasyProfessorView extends BaseView {
    void showData(TeachListsRep response);

    void showMoreData(TeachListsRep response);

    void showDataFailed();

    void showMoreDataFailed();
}
