/*
 * Sends three login-related POST requests and hands each parsed reply to a caller-supplied
 * MvpCallback. Every method takes the same path: the fields of the request object become body
 * parameters, and the reply is parsed into the given response class. The call runs on the IO
 * scheduler, and results come back on the main thread. A parsed reply always goes to onSuccess,
 * and any error goes to onError after logging. These methods never call onFailure or onComplete on
 * the callback, and they return before the request finishes.
 */
package com.pelrelix.studyabroad.ui.login;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.login.LoginCodeReq;
import com.pelrelix.studyabroad.data.login.LoginMobileCodeRep;
import com.pelrelix.studyabroad.data.login.LoginMobileCodeReq;
import com.pelrelix.studyabroad.data.login.LoginRep;
import com.pelrelix.studyabroad.data.login.LoginReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginModel {

    /**
     * Requests a verification code for a mobile number; any parsed reply counts as success here,
     * so checking the reply's own success flag is left to the caller.
     */
    public static void onLoginMobileCode(LoginMobileCodeReq req, final MvpCallback<LoginMobileCodeRep> callback) {
        // The endpoint comes from the ApiEndPoint singleton on every call rather than being cached
        // in this class.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getLoginMobileCode())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(LoginMobileCodeRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginMobileCodeRep>() {
            // Nothing is stored from the subscription; callers deal with a reply that arrives late
            // themselves, as LoginPresenter does with its isViewAttached checks.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LoginMobileCodeRep loginMobileCodeRep) {
                callback.onSuccess(loginMobileCodeRep);
            }

            // Network, HTTP and parse failures all end up here and reach the caller only as a bare
            // onError, with the cause kept only in the debug log.
            @Override
            public void onError(Throwable e) {
                AppLogger.d(e,e.getMessage());
                callback.onError();
            }

            // The request yields a single reply, so completion needs no handling after onNext.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as onLoginMobileCode, posting a LoginCodeReq to the code-login endpoint and
     * parsing the reply as LoginRep.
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
                    public void onNext(LoginRep loginRep) {
                        callback.onSuccess(loginRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.d(e,e.getMessage());
                        callback.onError();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow again for a LoginReq on the login endpoint; it shares the LoginRep reply type with
     * onLoginCode.
     */
    public static void onLogin(LoginReq req, final MvpCallback<LoginRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getLoginLogin())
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
                    public void onNext(LoginRep loginRep) {
                        callback.onSuccess(loginRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.d(e,e.getMessage());
                        callback.onError();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
