package com.pelrelix.studyabroad.ui.home.easy;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.index.easya.EasyaListRep;

/**
 * Callbacks for the first page of easy-A ratings and for each appended page. The failed variants
 * end the refresh or load-more that asked for the page.
 */
public interface EasyView extends BaseView {

    void showData(EasyaListRep rep);

    void showMoreData(EasyaListRep rep);

    void showDataFailed();

    void showMoreDataFailed();
}
