/*
 * Sends a reminder request through CourseCardModel and reports the outcome to the attached
 * GroupCourseCardDetailsView. A flagged success calls showTableTimeRemind, a rejected reply or a
 * failure shows a toast, and an error shows the generic error.
 */
package com.pelrelix.studyabroad.ui.talk.conversation.timetable.card.detail;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.schoolTimetab.TableTimeRemindRep;
import com.pelrelix.studyabroad.data.schoolTimetab.TableTimeRemindReq;
import com.pelrelix.studyabroad.ui.timetable.courseCard.CourseCardModel;

/**
 * Presenter类
 *
 */
public class GroupCourseCardDetailsPresenter extends BasePresenter<GroupCourseCardDetailsView> {
    public void onTableTimeRemind(TableTimeRemindReq req) {
        // With no attached view nothing is sent, and every callback checks again because the
        // fragment may detach during the call.
        if (!isViewAttached()) return;
        CourseCardModel.onTableTimeRemind(req, new MvpCallback<TableTimeRemindRep>() {
            @Override
            public void onSuccess(TableTimeRemindRep rep) {
                if (!isViewAttached()) return;
                if (rep.isSuccess()) {
                    getView().showTableTimeRemind(rep);
                } else {
                    // A reply whose success flag is false shows the server's message.
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) return;
                // The failure and error paths hide the loading state before they report, and the
                // success paths do not call hideLoading.
                getView().hideLoading();
                getView().showToast(message);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showErr();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
