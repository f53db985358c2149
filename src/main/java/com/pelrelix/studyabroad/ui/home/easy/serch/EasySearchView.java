package com.pelrelix.studyabroad.ui.home.easy.serch;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.index.IndexSearchHotListRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaListRep;

/**
 * Callbacks for easy-A search results (first and later pages) and for the hot words. The failed
 * variants end the refresh or load-more that asked for the page.
 */
public interface EasySearchView extends BaseView {

    void showData(String keyword, EasyaListRep rep);

    void showMoreData(EasyaListRep rep);

    void showDataFailed();

    void showMoreDataFailed();

    void showHotWord(IndexSearchHotListRep rep);
}
