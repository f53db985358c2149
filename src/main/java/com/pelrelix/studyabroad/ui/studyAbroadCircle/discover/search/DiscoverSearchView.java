/*
 * Screen callbacks the presenter uses to deliver search pages, hot labels and failure states.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.search;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.usercommon.GetHotLableRep;
import com.pelrelix.studyabroad.data.usercommon.LableSearchRep;

public interface DiscoverSearchView extends BaseView {
    //填充数据
    void showData(LableSearchRep lableSearchRep);
    void showMoreData(LableSearchRep lableSearchRep);
    /**
     * First-page search failed.
     */
    void showDataFailed();
    /**
     * Later page failed.
     */
    void showMoreDataFailed();
    void showHotData(GetHotLableRep rep);
}
