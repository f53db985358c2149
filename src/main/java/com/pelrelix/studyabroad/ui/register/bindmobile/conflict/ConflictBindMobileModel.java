/*
 * Sends the two network calls behind this screen. Each static method POSTs its request object as
 * body parameters to an endpoint taken from ApiEndPoint and parses the reply into the response
 * class. The work runs on the io scheduler, and results come back on the Android main thread
 * through an MvpCallback. A parsed reply goes to onSuccess; any network or parse error is logged
 * and reported as onError with no detail.
 */
package com.pelrelix.studyabroad.ui.register.bindmobile.conflict;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.CheckMobileCodeRep;
import com.pelrelix.studyabroad.data.user.CheckMobileCodeReq;
import com.pelrelix.studyabroad.data.user.ConflictMobileBindRep;
import com.pelrelix.studyabroad.data.user.ConflictMobileBindReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ConflictBindMobileModel {

    /**
     * The request object's fields become the form body of the POST to the code-check endpoint.
     */
    public static void onCheckMobileCode(CheckMobileCodeReq check, final MvpCallback<CheckMobileCodeRep> callback) {
        Rx2AndroidNetworking
                .post(ApiEndPoint.getApiEndPoint().getUserCheckMobileCode())
                .addBodyParameter(check)
                .build()
                .getObjectObservable(CheckMobileCodeRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckMobileCodeRep>() {
                    @Override
                    public void onNext(CheckMobileCodeRep checkMobileCodeRep) {
                        callback.onSuccess(checkMobileCodeRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is only logged; the callback gets onError with no message.
                        AppLogger.d(e, e.getMessage());
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {
                    }

                    // The Disposable is not kept, so nothing here can cancel the request once it
                    // has started.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });

    }

    /**
     * Follows the same path as onCheckMobileCode, but posts to the conflict-bind endpoint and
     * parses a ConflictMobileBindRep.
     */
    public static void onConflictMobileBind(ConflictMobileBindReq bindReq, final MvpCallback<ConflictMobileBindRep> callback) {
        Rx2AndroidNetworking
                .post(ApiEndPoint.getApiEndPoint().getUserConflictMobileBind())
                .addBodyParameter(bindReq)
                .build()
                .getObjectObservable(ConflictMobileBindRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConflictMobileBindRep>() {
                    @Override
                    public void onNext(ConflictMobileBindRep bindRep) {
                        callback.onSuccess(bindRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.d(e, e.getMessage());
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });

    }
}
