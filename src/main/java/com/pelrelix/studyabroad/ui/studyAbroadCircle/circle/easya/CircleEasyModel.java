/*
 * Fetches the course list for the circle's easy page and hands the parsed result to a callback
 * supplied by the caller. onClassLists posts the request to the class-list endpoint, runs the call
 * on the io scheduler and delivers the outcome on the Android main thread, so the callback may
 * update views directly.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.circle.ClassListsRep;
import com.pelrelix.studyabroad.data.circle.ClassListsReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CircleEasyModel {

    //获取课程列表
    public static void onClassLists(ClassListsReq req, final MvpCallback<ClassListsRep> callback){
        // The req object is added as the POST body parameters, and the response body is parsed
        // into a ClassListsRep before reaching onNext.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getClassLists())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(ClassListsRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ClassListsRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ClassListsRep rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The callback's onError takes no argument, so the Throwable stays inside
                        // this observer and the caller learns only that the call failed.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
