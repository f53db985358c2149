package com.pelrelix.studyabroad.ui.mine.course;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.person.PersonEasyaJoinRep;

/**
 * showData receives page 1, and showMoreData a later page to append. The failed variants end the
 * refresh or load-more that asked for the page.
 */
public interface MineCoursecView extends BaseView {

    void showData(PersonEasyaJoinRep information);

    void showMoreData(PersonEasyaJoinRep information);

    void showDataFailed();

    void showMoreDataFailed();
}
