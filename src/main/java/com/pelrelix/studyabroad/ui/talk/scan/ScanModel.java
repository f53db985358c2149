/*
 * Sends the group-join statistics to the server and passes the reply to a callback. The request
 * body is filled from the fields of ShareGroupAddReq. The call runs on an IO thread, and the
 * callback runs on the main thread.
 */
package com.pelrelix.studyabroad.ui.talk.scan;

import com.rx2androidnetworking.Rx2ANRequest;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.statistics.ShareGroupAddReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ScanModel {

    /**
     * A parsed RepCode goes to onSuccess and any error goes to onError. onFailure is never called
     * from here, so the callback must judge the reply code itself.
     */
    public static void onShareGroupAdd(ShareGroupAddReq req,MvpCallback<RepCode> mvpCallback){
        Rx2ANRequest request = Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getStatisticsShareGroupAdd())
                .addBodyParameter(req)
                .build();
        request.getObjectObservable(RepCode.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RepCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RepCode repCode) {
                        mvpCallback.onSuccess(repCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpCallback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
