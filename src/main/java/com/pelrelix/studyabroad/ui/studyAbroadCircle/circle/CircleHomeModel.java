/*
 * Posts a class-list request to the class-list endpoint and hands the parsed response to an
 * MvpCallback. The request runs on the io scheduler and results come back on the Android main
 * thread, so callbacks may touch views. Each parsed response goes to onSuccess, and any error
 * calls onError.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.circle.ClassListsRep;
import com.pelrelix.studyabroad.data.circle.ClassListsReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CircleHomeModel {

    // 班级课表列表接口
    public static void onClassLists(ClassListsReq classListsReq, final MvpCallback<ClassListsRep> callback) {

        // The request object's fields are sent as POST body parameters, and the reply is parsed
        // into ClassListsRep.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getClassLists())
                .addBodyParameter(classListsReq)
                .build()
                .getObjectObservable(ClassListsRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ClassListsRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ClassListsRep classListsRep) {
                        callback.onSuccess(classListsRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped; the callback only learns that the call failed.
                        callback.onError();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
