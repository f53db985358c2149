/*
 * Results that UserHomePresenter hands to its screen: the loaded profile, a finished follow toggle
 * and an accepted report, each as the full reply.
 */
package com.pelrelix.studyabroad.ui.mine.user.home;

import com.pelrelix.studyabroad.base.BaseView;
import com.pelrelix.studyabroad.data.person.FollowAddRep;
import com.pelrelix.studyabroad.data.person.PersonIndexRep;
import com.pelrelix.studyabroad.data.report.ReportIndexRep;

public interface UserHomeView extends BaseView {

    void showData(PersonIndexRep rep);

    void onFollowAddSuccess(FollowAddRep rep);

    void showReportSuccess(ReportIndexRep rep);
}
