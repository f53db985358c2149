/*
 * Turns one add request into calls on AddTableView: it shows loading, sends through AddTableModel
 * and, on reply, hides loading and picks the outcome. Each callback first checks that the view is
 * still attached and drops the result if the activity has gone.
 */
package com.pelrelix.studyabroad.ui.timetable.courseTable.addTable;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.schoolTimetab.TableAddRep;
import com.pelrelix.studyabroad.data.schoolTimetab.TableAddReq;

public class AddTablePresenter extends BasePresenter<AddTableView> {

    public void onTableAdd(TableAddReq tableAddReq) {
        // Without an attached view no request is sent at all.
        if (!isViewAttached()) return;
        getView().showLoading();
        AddTableModel.onTableAdd(tableAddReq, new MvpCallback<TableAddRep>() {
            @Override
            public void onSuccess(TableAddRep response) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                // A success flag goes to onTableAddSuccess; otherwise code 9996 opens the conflict
                // dialog and any other code shows the server message as a toast.
                if (response.isSuccess()) {
                    getView().onTableAddSuccess(response);
                } else {
                    if (response.getCode() == 9996) {
                        getView().onTableAddConflict(response);
                    } else {
                        getView().showToast(response.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String err) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showToast(err);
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
