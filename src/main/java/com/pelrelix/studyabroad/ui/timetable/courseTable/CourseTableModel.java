/*
 * Posts a ClassListsReq as body parameters to the class-lists endpoint. The request runs on the IO
 * scheduler and its result is handed to the callback on the main thread. A parsed response goes to
 * onSuccess, and any failure goes to onError.
 */
package com.pelrelix.studyabroad.ui.timetable.courseTable;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.circle.ClassListsRep;
import com.pelrelix.studyabroad.data.circle.ClassListsReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CourseTableModel {

    public static void onClassLists(final ClassListsReq req, final MvpCallback<ClassListsRep> callback) {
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
                    public void onNext(ClassListsRep classListsRep) {
                        callback.onSuccess(classListsRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so the callback is told only that the request
                        // failed.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
