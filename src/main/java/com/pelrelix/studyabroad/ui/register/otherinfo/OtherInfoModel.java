/*
 * Sends the personal-data save request over HTTP and reports the outcome through an MvpCallback.
 */
package com.pelrelix.studyabroad.ui.register.otherinfo;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.PersonDataSaveRep;
import com.pelrelix.studyabroad.data.user.PersonDataSaveReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OtherInfoModel {
    // 其他信息的网络请求
    public static void onPersonDataSave(PersonDataSaveReq req, final MvpCallback<PersonDataSaveRep> callback) {
        // The request object's fields become POST body parameters, and the response is parsed into
        // PersonDataSaveRep. The call runs on an IO thread, but the callbacks arrive on the main
        // thread, so the callback may update views.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserPersonDataSave())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(PersonDataSaveRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PersonDataSaveRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(PersonDataSaveRep rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is not passed on, so callers learn only that the request
                        // failed, whether the cause was the network or parsing.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
