/*
 * Holds static network calls for the bind-mobile flow. Each call posts a request object's fields
 * as body parameters to an endpoint from ApiEndPoint. The JSON reply is parsed into the matching
 * response class and passed to an MvpCallback. The request runs on the io scheduler and results
 * are delivered on the Android main thread, so callbacks may touch views directly. Errors are
 * logged and reported through onError with no details, while onComplete and onFailure are never
 * called from here.
 */
package com.pelrelix.studyabroad.ui.register.bindmobile;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.BindMobileCodeRep;
import com.pelrelix.studyabroad.data.user.BindMobileCodeReq;
import com.pelrelix.studyabroad.data.user.BindMobileSaveRep;
import com.pelrelix.studyabroad.data.user.BindMobileSaveReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RegBindMobileModel {

    /**
     * Used by RegBindMobilePresenter to ask for a verification code. Any parsed response,
     * including a business failure such as code 90001, arrives through onSuccess, and the caller
     * checks isSuccess itself.
     */
    public static void onBindMobileCode(BindMobileCodeReq req, final MvpCallback<BindMobileCodeRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserBindMobileCode())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(BindMobileCodeRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BindMobileCodeRep>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BindMobileCodeRep Rep) {
                callback.onSuccess(Rep);
            }

            @Override
            public void onError(Throwable e) {
                // The throwable stops here, so callers can only tell that an error happened, not
                // why.
                AppLogger.d(e, e.getMessage());
                callback.onError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * This follows the same pattern as onBindMobileCode, but for saving the binding; it reports
     * BindMobileSaveRep to the callback.
     */
    public static void onBindMobileSave(BindMobileSaveReq req, final MvpCallback<BindMobileSaveRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserBindMobileSave())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(BindMobileSaveRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BindMobileSaveRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BindMobileSaveRep Rep) {
                        callback.onSuccess(Rep);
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
