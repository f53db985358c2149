package com.pelrelix.studyabroad.ui.studyAbroadCircle.choice;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.circle.CircleListsRep;

/**
 * Callbacks the presenter uses to hand list pages to the screen: showData for page 1, showMoreData
 * for later pages. The failed variants end the refresh or load-more that asked for the page.
 */
public interface ChoiceCircleView extends BaseView {
    void showData(CircleListsRep rep);

    void showMoreData(CircleListsRep rep);

    void showDataFailed();

    void showMoreDataFailed();
}
