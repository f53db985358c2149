/*
 * Sends the two school-binding POST requests used by the registration screen and hands each parsed
 * reply to an MvpCallback. Both methods are static and follow one pipeline: the fields of the
 * request object become the body, the call runs on the io scheduler, and the result is delivered
 * on the Android main thread so that callbacks can update views.
 */
package com.pelrelix.studyabroad.ui.register.schoolinfo;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.BindDefaultSchoolRep;
import com.pelrelix.studyabroad.data.user.BindDefaultSchoolReq;
import com.pelrelix.studyabroad.data.user.SchooleBindRep;
import com.pelrelix.studyabroad.data.user.SchooleBindReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SchoolInfoModel {

    public static void onSchooleBind(SchooleBindReq req, final MvpCallback<SchooleBindRep> callback){
        // The response body is parsed into SchooleBindRep, and any parsed reply goes to onSuccess,
        // so checking the server's success flag and code is left to the caller.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserSchooleBind())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(SchooleBindRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SchooleBindRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SchooleBindRep schooleBindRep) {
                        callback.onSuccess(schooleBindRep);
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

    public static void onBindDefaultSchool(BindDefaultSchoolReq req, final MvpCallback<BindDefaultSchoolRep> callback){
        // Same pipeline as onSchooleBind, sent to the default-school endpoint and parsed as
        // BindDefaultSchoolRep.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserBindDefaultSchool())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(BindDefaultSchoolRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BindDefaultSchoolRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BindDefaultSchoolRep schooleBindRep) {
                        callback.onSuccess(schooleBindRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in onSchooleBind, the error detail is not passed on to the callback.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
