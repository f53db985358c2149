package com.pelrelix.studyabroad.ui.home.search;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.index.IndexSearchHotListRep;
import com.pelrelix.studyabroad.data.index.IndexSearchListRep;

/**
 * Callbacks of the global search: result pages and the hot words. The failed variant ends the
 * load-more that asked for the page.
 */
public interface HomeSearchView extends BaseView {

    void showData(String keyword, IndexSearchListRep rep);

    void showMoreData(IndexSearchListRep rep);

    void showMoreDataFailed();

    void showHotWord(IndexSearchHotListRep rep);
}
