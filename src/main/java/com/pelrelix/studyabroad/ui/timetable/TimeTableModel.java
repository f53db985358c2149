/*
 * Sends the weekly timetable request as a form POST to the configured endpoint and parses the
 * reply into a TimetableWeekRep. The network call runs on the io scheduler and results are
 * delivered on the main thread. Only onSuccess or onError of the callback are called; the
 * Disposable is not kept, so callers must check their own state when the result arrives.
 */
package com.pelrelix.studyabroad.ui.timetable;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.schoolTimetab.TimetableWeekRep;
import com.pelrelix.studyabroad.data.schoolTimetab.TimetableWeekReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TimeTableModel {
    //课程表
    public static void onTimetableWeek(TimetableWeekReq req, final MvpCallback<TimetableWeekRep> callback) {
        // The request object's fields become form body parameters.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getSchoolTimetableWeek())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(TimetableWeekRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TimetableWeekRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(TimetableWeekRep rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped; the callback learns only that the request
                        // failed.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
