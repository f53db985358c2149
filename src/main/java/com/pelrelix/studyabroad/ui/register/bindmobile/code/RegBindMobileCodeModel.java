/*
 * Sends login-related POST requests with Rx2AndroidNetworking and reports each parsed reply
 * through an MvpCallback. Each static method posts the request object as body parameters to an
 * ApiEndPoint URL and parses the response into its reply class. The call runs on the io scheduler
 * and its results are delivered on the Android main thread. A reply goes to callback.onSuccess,
 * and any error is logged and reported as callback.onError. Neither method calls onFailure or
 * onComplete on the callback.
 */
package com.pelrelix.studyabroad.ui.register.bindmobile.code;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.login.LoginCodeReq;
import com.pelrelix.studyabroad.data.login.LoginMobileCodeRep;
import com.pelrelix.studyabroad.data.login.LoginMobileCodeReq;
import com.pelrelix.studyabroad.data.login.LoginRep;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RegBindMobileCodeModel {

    public static void onLoginMobileCode(LoginMobileCodeReq loginMobileCodeReq, final MvpCallback<LoginMobileCodeRep> callback) {
        // Targets the mobile-code endpoint; the fields of the request object become form body
        // parameters.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getLoginMobileCode())
                .addBodyParameter(loginMobileCodeReq)
                .build()
                .getObjectObservable(LoginMobileCodeRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginMobileCodeRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginMobileCodeRep loginMobileCodeRep) {

                        callback.onSuccess(loginMobileCodeRep);


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network, HTTP and parse errors all arrive here and collapse into one
                        // onError call with no arguments, so the caller gets no detail.
                        AppLogger.d(e, e.getMessage());
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public static void onLoginCode(LoginCodeReq loginCodeReq, final MvpCallback<LoginRep> callback) {
        // Same pipeline as onLoginMobileCode, but it posts to the code-login endpoint and parses a
        // LoginRep.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getLoginCodeLogin())
                .addBodyParameter(loginCodeReq)
                .build()
                .getObjectObservable(LoginRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginRep loginRep) {

                        callback.onSuccess(loginRep);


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
