/*
 * Three static calls each post a request object to their own endpoint and parse the reply into
 * RepCode. Each one runs the network work on the RxJava IO scheduler and switches to the Android
 * main thread before calling back, so a caller can update views directly. A reply that parses
 * always reaches onSuccess, whatever its result code, so the caller has to test it. Any thrown
 * error is logged and reduced to a bare onError. The calls share no state, and nothing here
 * enforces the order in which they are made.
 */
package com.pelrelix.studyabroad.ui.login.forget;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.login.LoginCodeReq;
import com.pelrelix.studyabroad.data.login.ResetPasswordReq;
import com.pelrelix.studyabroad.data.register.MobileCodeReq;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Forgotten password: send a code to the account's phone, check it, then set a new password. The
 * replies carry no data, so they are read as the base RepCode.
 */
public class ForgetPswModel {

    /**
     * Posts the phone-number request to the forgotten-password code endpoint, sending the request
     * object's fields as body parameters. A refusal from the server still arrives through
     * onSuccess as a RepCode.
     */
    public static void onForgetCode(MobileCodeReq req, final MvpCallback<RepCode> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getLoginForgetCode())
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
                        // Only the log keeps the cause. The callback receives no message, so the
                        // UI can show only a generic error.
                        AppLogger.d(e, e.getMessage());
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Checks the code the user typed against the forgotten-password endpoint, with the same
     * threading and error handling as onForgetCode.
     */
    public static void onForgetCodeCheck(LoginCodeReq req, final MvpCallback<RepCode> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getLoginForgetCodeCheck())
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

    /**
     * Sends the new password. As with the other two calls, whether the step worked must be read
     * from the RepCode, not from onSuccess being reached.
     */
    public static void onResetPassword(ResetPasswordReq req, final MvpCallback<RepCode> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getLoginResetPassword())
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
