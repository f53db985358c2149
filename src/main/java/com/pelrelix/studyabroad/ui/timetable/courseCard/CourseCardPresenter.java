/*
 * Loads a course card's details and its time reminder through CourseCardModel, then sends each
 * outcome to CourseCardView or to an EmptyLayout supplied by the caller. Each request is skipped
 * when no view is attached. Each callback checks attachment again because the reply can arrive
 * after the screen is gone. Detail loading reports problems through the layout's no-network state,
 * while reminder loading reports them as toasts or through the view's error display.
 */
package com.pelrelix.studyabroad.ui.timetable.courseCard;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.schoolTimetab.TableInfoRep;
import com.pelrelix.studyabroad.data.schoolTimetab.TableInfoReq;
import com.pelrelix.studyabroad.data.schoolTimetab.TableTimeRemindRep;
import com.pelrelix.studyabroad.data.schoolTimetab.TableTimeRemindReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class CourseCardPresenter extends BasePresenter<CourseCardView> {
    /**
     * The EmptyLayout passed here receives every failure state, and only a successful response
     * reaches the view; the layout is hidden before the view gets the data.
     */
    public void onTableInfo(TableInfoReq req, EmptyLayout emptyLayout) {
        if (!isViewAttached()) {
            return;
        }
        CourseCardModel.onTableInfo(req, new MvpCallback<TableInfoRep>() {
            @Override
            public void onSuccess(TableInfoRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                // A reply that parsed but is flagged unsuccessful still shows the no-network
                // state, with the server's message as its text.
                if (rep.isSuccess()) {
                    emptyLayout.hide();
                    getView().showTableInfo(rep);
                } else {
                    emptyLayout.setEmptyMessage(rep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return;
                }
                emptyLayout.setEmptyMessage(msg);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void onTableTimeRemind(TableTimeRemindReq req) {
        if (!isViewAttached()) {
            return;
        }
        CourseCardModel.onTableTimeRemind(req, new MvpCallback<TableTimeRemindRep>() {
            @Override
            public void onSuccess(TableTimeRemindRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                // Unlike detail loading, a flagged failure here only shows its message as a toast
                // and leaves the current display as it is.
                if (rep.isSuccess()) {
                    getView().showTableTimeRemind(rep);
                } else {
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
