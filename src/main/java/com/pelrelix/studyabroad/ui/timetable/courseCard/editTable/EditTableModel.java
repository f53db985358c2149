/*
 * Sends timetable edit and delete requests as POSTs to endpoints from ApiEndPoint and reports each
 * reply to an MvpCallback. The request object's fields become body parameters, and the reply is
 * parsed into the matching response class. Work runs on an RxJava io thread and the callback runs
 * on the Android main thread, so presenters can update views directly. Any parsed reply goes to
 * onSuccess, including one the server marks as failed; a network or parse error goes to onError
 * without its Throwable.
 */
package com.pelrelix.studyabroad.ui.timetable.courseCard.editTable;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.schoolTimetab.TableDelRep;
import com.pelrelix.studyabroad.data.schoolTimetab.TableDelReq;
import com.pelrelix.studyabroad.data.schoolTimetab.TableEditRep;
import com.pelrelix.studyabroad.data.schoolTimetab.TableEditReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EditTableModel {

    public static void onTableEdit(TableEditReq tableEditReq, MvpCallback<TableEditRep> mvpCallback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getSchoolTimetableTableEdit())
                .addBodyParameter(tableEditReq)
                .build()
                .getObjectObservable(TableEditRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TableEditRep>() {
                    // The Disposable is not kept, so the request runs to completion even if the
                    // screen closes; the presenters drop late results through their attachment
                    // checks.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TableEditRep tableEditRep) {
                        mvpCallback.onSuccess(tableEditRep);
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

    /**
     * Same pipeline as onTableEdit, but with the delete endpoint and TableDelRep.
     */
    public static void onTableDel(TableDelReq tableDelReq, MvpCallback<TableDelRep> mvpCallback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getTableDel())
                .addBodyParameter(tableDelReq)
                .build()
                .getObjectObservable(TableDelRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TableDelRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TableDelRep tableDelRep) {
                        mvpCallback.onSuccess(tableDelRep);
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
