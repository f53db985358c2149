/*
 * Posts an Easy A list request to the list endpoint and parses the reply as an EasyaListRep. The
 * request runs on an IO thread and the results come back on the Android main thread, where the
 * presenter's callbacks update views. A parsed reply goes to onSuccess and any error goes to
 * onError.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.home;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.easya.EasyaListRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaListReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CircleEasyHomeModel {

    public static void getData(EasyaListReq easyaListReq, final MvpCallback<EasyaListRep> mvpCallback){
        // The fields of the request object are sent as body parameters.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getEaysaLists())
                .addBodyParameter(easyaListReq)
                .build()
                .getObjectObservable(EasyaListRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EasyaListRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EasyaListRep rep) {
                        mvpCallback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is dropped, because the callback's onError takes no
                        // argument.
                        mvpCallback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
