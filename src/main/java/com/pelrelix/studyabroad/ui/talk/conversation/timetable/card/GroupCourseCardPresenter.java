/*
 * Requests the day's chat course data through GroupCourseCardModel and sends the result to one of
 * two places. A flagged success goes to the attached GroupCourseCardView, and any other outcome
 * goes to the given EmptyLayout, which shows the no-network status.
 */
package com.pelrelix.studyabroad.ui.talk.conversation.timetable.card;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.schoolTimetab.ChatDayEasyaRep;
import com.pelrelix.studyabroad.data.schoolTimetab.ChatDayEasyaReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

/**
 * Presenter类
 *
 */
public class GroupCourseCardPresenter extends BasePresenter<GroupCourseCardView> {
    public void onChatDayEasya(ChatDayEasyaReq req, final EmptyLayout emptyLayout) {
        // With no attached view the request is never sent, and each callback checks again because
        // the view may detach while the call is in flight.
        if (!isViewAttached()) return;
        GroupCourseCardModel.onChatDayEasya(req, new MvpCallback<ChatDayEasyaRep>() {
            @Override
            public void onSuccess(ChatDayEasyaRep rep) {
                if (!isViewAttached()) return;
                // On a flagged success the placeholder is hidden before the view draws the reply,
                // otherwise the server's message is shown with the no-network status.
                if (rep.isSuccess()) {
                    emptyLayout.hide();
                    getView().showChatDayEasya(rep);
                } else {
                    emptyLayout.setEmptyMessage(rep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) return;
                emptyLayout.setEmptyMessage(message);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onError() {
                // Errors carry no message, so only the status is set here.
                if (!isViewAttached()) return;
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
