/*
 * A single static call posts the code-login request and parses the reply into LoginRep. It does
 * the network work on the IO scheduler and delivers the result on the main thread.
 */
package com.pelrelix.studyabroad.ui.login.securitycode;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;
import com.pelrelix.studyabroad.data.login.LoginCodeReq;
import com.pelrelix.studyabroad.data.login.LoginRep;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Phone login with the SMS code sent by the login-code request.
 */
public class SecurityCodeModel {

    /**
     * A parsed reply goes to onSuccess even when the server refuses the code, so callers must
     * check the LoginRep themselves.
     */
    public static void onLoginCode(LoginCodeReq req, final MvpCallback<LoginRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getLoginCodeLogin())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(LoginRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginRep rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The cause stays in the log; the callback only learns that an error
                        // happened.
                        AppLogger.d(e, e.getMessage());
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
