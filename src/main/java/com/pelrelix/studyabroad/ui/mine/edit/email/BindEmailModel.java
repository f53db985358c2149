/*
 * Two static calls that post a request to the server and hand the parsed RepCode to an
 * MvpCallback. One asks for a code mailed to the address, and the other binds the address with
 * that code. Every parsed response goes to onSuccess whatever its code, leaving the caller to
 * judge it. Any error is logged and reported as onError, so onFailure is never called from here.
 */
package com.pelrelix.studyabroad.ui.mine.edit.email;

import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.login.BindEmailReq;
import com.pelrelix.studyabroad.data.user.BindEmailCodeReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Binding an e-mail address to the profile: send a code to the address, then bind it with that code.
 */
public class BindEmailModel {

    public static void onBindEmailCode(BindEmailCodeReq req, final MvpCallback<RepCode> callback) {
        // The network call runs on the io scheduler, and the request object's fields are sent as
        // form body parameters.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserBindEmailCode())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(RepCode.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RepCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Called on the main thread because of observeOn, so the callback can update
                    // views directly.
                    @Override
                    public void onNext(RepCode rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable's text is only logged, and the callback gets no message.
                        AppLogger.d(e, e.getMessage());
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void onBindEmail(BindEmailReq req, final MvpCallback<RepCode> callback) {
        // Same pipeline as onBindEmailCode, sent to the bind address taken from ApiEndPoint.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getLoginBindEmail())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(RepCode.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RepCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RepCode rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.d(e, e.getMessage());
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
