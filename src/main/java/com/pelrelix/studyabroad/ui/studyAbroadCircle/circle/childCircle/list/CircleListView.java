package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.list;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.circle.CircleListsRep;

/**
 * Screen contract for a paged circle list. showData receives the first page and showMoreData the
 * later ones. The failed variants end the refresh or load-more that asked for the page.
 */
public interface CircleListView extends BaseView {

    void showData(CircleListsRep mRep);

    void showMoreData(CircleListsRep mRep);

    void showDataFailed();

    void showMoreDataFailed();

}
