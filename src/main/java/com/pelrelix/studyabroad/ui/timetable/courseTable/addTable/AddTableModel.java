/*
 * Posts the request's fields as body parameters to the timetable-add endpoint and parses the reply
 * as TableAddRep. The call runs on the io scheduler and delivers on the main thread, so callback
 * code may touch views. Every parsed reply goes to onSuccess whatever its content; any error goes
 * to onError, and onFailure and onComplete of the callback are not called here.
 */
package com.pelrelix.studyabroad.ui.timetable.courseTable.addTable;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.schoolTimetab.TableAddRep;
import com.pelrelix.studyabroad.data.schoolTimetab.TableAddReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddTableModel {

    public static void onTableAdd(TableAddReq tableAddReq, final MvpCallback<TableAddRep> mvpCallback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getSchoolTimetableTableAdd())
                .addBodyParameter(tableAddReq)
                .build()
                .getObjectObservable(TableAddRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TableAddRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TableAddRep tableAddRep) {
                        mvpCallback.onSuccess(tableAddRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpCallback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
