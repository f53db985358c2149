/*
 * Sends an e-mail registration request as a form POST and hands the parsed RegisterRep to an
 * MvpCallback. The request runs on an RxJava I/O thread and the result is delivered on the Android
 * main thread, so callbacks may touch views directly. A parsed reply goes to onSuccess whatever
 * its own success flag says, and any transport or parse failure is logged and reported through
 * onError with no message.
 */
package com.pelrelix.studyabroad.ui.register.email;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;
import com.pelrelix.studyabroad.data.register.EmailRegisterReq;
import com.pelrelix.studyabroad.data.register.RegisterRep;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * E-mail registration; the reply carries the new account's openid like the phone registration.
 */
public class EmailRegisterModel {

    public static void onEmailRegister(EmailRegisterReq req, final MvpCallback<RegisterRep> callback) {
        // The endpoint is read from the shared ApiEndPoint on each call, and addBodyParameter
        // sends the request object's fields as form parameters.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getLoginEmailRegister())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(RegisterRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegisterRep rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the log keeps the cause; the callback learns that the call failed
                        // but not why.
                        AppLogger.d(e, e.getMessage());
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
