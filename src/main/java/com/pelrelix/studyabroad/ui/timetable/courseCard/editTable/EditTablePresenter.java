/*
 * Runs the edit and delete requests for EditTableActivity and turns each reply into one view
 * action. Each request shows loading first. Each callback hides it again only after confirming the
 * view is still attached, so a reply after the screen closes changes nothing. A successful edit or
 * delete goes to its success method, a failed reply shows the server message or, for one edit
 * code, the conflict dialog, and an error shows the view's generic error.
 */
package com.pelrelix.studyabroad.ui.timetable.courseCard.editTable;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.schoolTimetab.TableDelRep;
import com.pelrelix.studyabroad.data.schoolTimetab.TableDelReq;
import com.pelrelix.studyabroad.data.schoolTimetab.TableEditRep;
import com.pelrelix.studyabroad.data.schoolTimetab.TableEditReq;

public class EditTablePresenter extends BasePresenter<EditTableView> {
    public void onTableEdit(TableEditReq tableEditReq) {
        if (!isViewAttached()) {
            return;
        }
        // The loading shown here is hidden in the success, failure and error branches below.
        getView().showLoading();
        EditTableModel.onTableEdit(tableEditReq, new MvpCallback<TableEditRep>() {
            @Override
            public void onSuccess(TableEditRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (rep.isSuccess()) {
                    getView().onTableEditSuccess(rep);
                } else {
                    // Only code 9996 goes down the conflict path, where the Activity may resend
                    // with the force flag; any other failed edit just shows its message.
                    if (rep.getCode() == 9996) {
                        //课程冲突
                        getView().onTableEditConflict(rep);
                    } else {
                        getView().showToast(rep.getMsg());
                    }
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
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    public void onTableDel(TableDelReq tableDelReq) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        EditTableModel.onTableDel(tableDelReq, new MvpCallback<TableDelRep>() {
            @Override
            public void onSuccess(TableDelRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // Delete has no conflict case: any unsuccessful reply is shown as a toast.
                if (rep.isSuccess()) {
                    getView().onTableDelSuccess(rep);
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
