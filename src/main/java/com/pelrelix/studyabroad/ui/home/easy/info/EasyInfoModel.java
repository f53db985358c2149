/*
 * Sends the two easy-info requests, fetching a detail record and adding to a group, as form posts
 * and hands the parsed reply to the caller's MvpCallback. Both methods follow the same path: the
 * request object becomes body parameters and the reply is parsed into its response class. The
 * network work runs on the io scheduler and the callback runs on the Android main thread. A parsed
 * reply goes to onSuccess, and any error goes to the no-argument onError with the throwable
 * discarded; neither method calls onFailure or onComplete on the callback.
 */
package com.pelrelix.studyabroad.ui.home.easy.info;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.easya.EasyaInfoRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaInfoReq;
import com.pelrelix.studyabroad.data.index.easya.EaysaAddGroupRep;
import com.pelrelix.studyabroad.data.index.easya.EaysaAddGroupReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EasyInfoModel {

    public static void getEasyInfo(EasyaInfoReq req, final MvpCallback<EasyaInfoRep> callback) {
        // Returns at once; the result arrives later through the callback, so callers must not
        // expect data on return.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getEaysaInfo())
                .addBodyParameter(req)
                .build().getObjectObservable(EasyaInfoRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EasyaInfoRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EasyaInfoRep rep) {
                        callback.onSuccess(rep);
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
     * Same flow as getEasyInfo, aimed at the add-group endpoint and parsing into the add-group
     * reply type.
     */
    public static void onAddGroup(EaysaAddGroupReq req, final MvpCallback<EaysaAddGroupRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getEaysaAddGroup())
                .addBodyParameter(req)
                .build().getObjectObservable(EaysaAddGroupRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EaysaAddGroupRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EaysaAddGroupRep rep) {
                        callback.onSuccess(rep);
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
