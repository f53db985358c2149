/*
 * Callbacks that DiscoverPresenter drives. Feed loading has separate success and failure methods
 * for the first page and for later pages, and each row action has its own success method carrying
 * the list position. Toasts, errors and loading come from BaseView.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.dynamic.DynamicOtherInterestedRep;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceRep;
import com.pelrelix.studyabroad.data.dynamic.NewNumRep;
import com.pelrelix.studyabroad.data.dynamic.NoInteresteRep;
import com.pelrelix.studyabroad.data.dynamic.SquareListRep;
import com.pelrelix.studyabroad.data.person.FollowAddRep;
import com.pelrelix.studyabroad.data.report.ReportIndexRep;

public interface DiscoverView extends BaseView {
    void showData(SquareListRep data);
    void showMoreData(SquareListRep data);
    void showDataFailed();
    void showMoreDataFailed();
    void showNoIntereste(NoInteresteRep data, InterestedAdapter adapter, int position);
    void onFollowAddSuccess(FollowAddRep data, InterestedAdapter adapter, int position);
    /**
     * The two showSuccess overloads differ only in response type; a caller picks one by the static
     * type of the argument it passes.
     */
    void showSuccess(LikeChoiceRep data,int position);
    void showReportSuccess(ReportIndexRep data);
    void showSuccess(RepCode data, int position);
    void showDelSuccess(RepCode data, int position);
    void showNewNum(NewNumRep data);
    void showOtherInterested(DynamicOtherInterestedRep data,int position);
}
