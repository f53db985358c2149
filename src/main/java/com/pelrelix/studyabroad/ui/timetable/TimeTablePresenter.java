/*
 * Runs the weekly timetable request for the attached view and turns the outcome into either a call
 * to showTimetableWeek or a status on the given empty layout. The attachment check is repeated in
 * each callback, since replies arrive later and the activity may have been destroyed. A reply with
 * isSuccess true hides the empty layout; a false one shows its message under the no-network
 * status; a transport error shows that status without a message.
 */
package com.pelrelix.studyabroad.ui.timetable;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.schoolTimetab.TimetableWeekRep;
import com.pelrelix.studyabroad.data.schoolTimetab.TimetableWeekReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class TimeTablePresenter extends BasePresenter<TimeTableView> {

    //课程表
    public void onTimetableWeek(TimetableWeekReq req, final EmptyLayout emptyLayout) {
        if (!isViewAttached())
            return;
        TimeTableModel.onTimetableWeek(req, new MvpCallback<TimetableWeekRep>() {
            @Override
            public void onSuccess(TimetableWeekRep rep) {
                if (!isViewAttached())
                    return;
                if (rep.isSuccess()) {
                    emptyLayout.hide();
                    getView().showTimetableWeek(rep);
                } else {
                    emptyLayout.setEmptyMessage(rep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached())
                    return;
                emptyLayout.setEmptyMessage(msg);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onError() {
                if (!isViewAttached())
                    return;
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
