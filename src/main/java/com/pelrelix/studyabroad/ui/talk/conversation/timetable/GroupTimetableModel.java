/*
 * Posts a class-list request to the API and hands the parsed ClassListsRep to a callback. The
 * request body is built from the ClassListsReq object. The network work runs on the io scheduler,
 * and the result is delivered on the Android main thread.
 */
package com.pelrelix.studyabroad.ui.talk.conversation.timetable;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.circle.ClassListsRep;
import com.pelrelix.studyabroad.data.circle.ClassListsReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GroupTimetableModel {
    public static void onClassLists(ClassListsReq mReq, final MvpCallback<ClassListsRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getClassLists())
                .addBodyParameter(mReq)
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
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
