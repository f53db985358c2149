package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.home;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.index.easya.EasyaListRep;

/**
 * Callbacks for a refreshed first page and appended later pages. The failed variants end the
 * refresh or load-more that asked for the page.
 */
public interface CircleEasyHomeView extends BaseView {


    void showData(EasyaListRep easyaListRep);

    void showMoreData(EasyaListRep easyaListRep);

    void showDataFailed();

    void showMoreDataFailed();
}
