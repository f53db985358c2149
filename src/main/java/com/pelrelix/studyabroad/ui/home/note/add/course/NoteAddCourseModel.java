/*
 * Sends a course search as a POST to the API endpoint. The request object's fields become the form
 * body, and the reply is parsed into EasyaTeachSeachRep. The call runs on RxJava's io scheduler
 * and the callback runs on the Android main thread. A parsed reply goes to onSuccess, and any
 * failure goes to onError without the cause.
 */
package com.pelrelix.studyabroad.ui.home.note.add.course;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.EasyaTeachSeachRep;
import com.pelrelix.studyabroad.data.user.EasyaTeachSeachReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NoteAddCourseModel {
    /**
     * Returns at once and reports later through the callback.
     */
    public static void getData(EasyaTeachSeachReq req , final MvpCallback<EasyaTeachSeachRep> callback){
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserNoteEasyaTeachSeach())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(EasyaTeachSeachRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EasyaTeachSeachRep>() {
                    // The Disposable is not kept, so this method offers no way to cancel the
                    // request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EasyaTeachSeachRep value) {
                        callback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is not passed on, so callers cannot tell a network failure
                        // from a parse failure.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
