/*
 * Sends the two registration network calls and reports their outcome through MvpCallback. Each
 * method posts a request object's fields as the form body to an endpoint from ApiEndPoint and
 * parses the reply into the response class. The call runs on the io scheduler and delivers results
 * on the main thread, so callbacks may touch views. Failures of any kind reach callback.onError()
 * with the Throwable dropped.
 */
package com.pelrelix.studyabroad.ui.register;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.register.MobileCodeRep;
import com.pelrelix.studyabroad.data.register.MobileCodeReq;
import com.pelrelix.studyabroad.data.register.RegisterRep;
import com.pelrelix.studyabroad.data.register.RegisterReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RegisterModel {

    /**
     * Asks the server for a verification code. Any reply that parses reaches onSuccess whatever
     * its contents, so the caller must inspect it.
     */
    public static void getMobileCode(MobileCodeReq req, final MvpCallback<MobileCodeRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getLoginRegisterMobileCode())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(MobileCodeRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MobileCodeRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MobileCodeRep mobileCodeRep) {
                        callback.onSuccess(mobileCodeRep);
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

    /**
     * Same pipeline as getMobileCode, but it posts to the register endpoint and parses a
     * RegisterRep.
     */
    public static void onRegister(RegisterReq req, final MvpCallback<RegisterRep>  callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getLoginRegister())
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
                    public void onNext(RegisterRep registerRep) {
                        callback.onSuccess(registerRep);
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
}
