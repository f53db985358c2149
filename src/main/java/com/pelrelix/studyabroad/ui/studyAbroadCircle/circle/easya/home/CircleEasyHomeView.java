package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.home;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.index.easya.EasyaListRep;

/**
 * Callbacks for a refreshed first page and appended later pages.
 */
public interface CircleEasyHomeView extends BaseView {


    void showData(EasyaListRep easyaListRep);

    void showMoreData(EasyaListRep easyaListRep);
}
