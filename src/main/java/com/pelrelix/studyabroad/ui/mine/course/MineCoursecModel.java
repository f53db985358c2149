/*
 * Sends a course-list request as a POST to the PersonEasyaJoin endpoint. The request object is
 * passed as the body parameters, and the reply is parsed into a PersonEasyaJoinRep. The network
 * work runs on the RxJava io scheduler, and results are delivered on the Android main thread, so
 * callbacks can touch views. Of the MvpCallback methods, only onSuccess and onError are called
 * here.
 */
package com.pelrelix.studyabroad.ui.mine.course;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.person.PersonEasyaJoinRep;
import com.pelrelix.studyabroad.data.person.PersonEasyaJoinReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MineCoursecModel {

    public static void getData(PersonEasyaJoinReq req, final MvpCallback<PersonEasyaJoinRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getPersonEasyaJoin())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(PersonEasyaJoinRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PersonEasyaJoinRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PersonEasyaJoinRep information) {
                        // Each parsed reply goes to onSuccess, even when the server reports
                        // failure inside it. The caller checks isSuccess.
                        callback.onSuccess(information);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors reach the callback without the Throwable or any
                        // message.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
