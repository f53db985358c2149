/*
 * Sends the two course-card requests to the server and hands each parsed reply to an MvpCallback.
 * Both methods post the request object as body parameters to an endpoint from ApiEndPoint and
 * parse the JSON reply into the response class. The network work runs on the io scheduler and the
 * results arrive on the Android main thread. Any failure, whether network or parsing, reaches the
 * caller only as callback.onError(), without the Throwable.
 */
package com.pelrelix.studyabroad.ui.timetable.courseCard;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.schoolTimetab.TableInfoRep;
import com.pelrelix.studyabroad.data.schoolTimetab.TableInfoReq;
import com.pelrelix.studyabroad.data.schoolTimetab.TableTimeRemindRep;
import com.pelrelix.studyabroad.data.schoolTimetab.TableTimeRemindReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CourseCardModel {

    /**
     * Loads one course's table entry, using the stopenid and openid that the fragment's request
     * carries.
     */
    public static void onTableInfo(TableInfoReq requestBean, final MvpCallback<TableInfoRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getSchoolTimetableTableInfo())
                .addBodyParameter(requestBean)
                .build()
                .getObjectObservable(TableInfoRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TableInfoRep>() {
                    // The Disposable is not kept, so the request runs to the end and the callback
                    // fires whenever the reply arrives.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TableInfoRep rep) {
                        // One reply is expected per request, so onNext passes it on as the success
                        // result and onComplete has nothing left to do.
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * The same pipeline saves a reminder; the request carries either time_pre_min or time, plus
     * gmt, as the fragment filled them.
     */
    public static void onTableTimeRemind(TableTimeRemindReq requestBean, final MvpCallback<TableTimeRemindRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getTableTimeRemind())
                .addBodyParameter(requestBean)
                .build()
                .getObjectObservable(TableTimeRemindRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TableTimeRemindRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TableTimeRemindRep rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
