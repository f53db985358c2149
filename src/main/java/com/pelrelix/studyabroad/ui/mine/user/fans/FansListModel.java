/*
 * Sends the fans-list and follow-add requests as form posts and hands each parsed response to an
 * MVP callback. Both methods use the same chain. The request object becomes body parameters, the
 * reply is parsed into its response class, the call runs on the IO scheduler, and results are
 * delivered on the Android main thread so callbacks can touch views.
 */
package com.pelrelix.studyabroad.ui.mine.user.fans;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.person.FansListRep;
import com.pelrelix.studyabroad.data.person.FansListReq;
import com.pelrelix.studyabroad.data.person.FollowAddRep;
import com.pelrelix.studyabroad.data.person.FollowAddReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FansListModel {
    public static void getData(FansListReq req, final MvpCallback<FansListRep> callback) {
        // addBodyParameter turns the request object's fields into form parameters.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getPersonFansList())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(FansListRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FansListRep>() {
                    // Each call ends in either onSuccess or onError on the callback, following the
                    // Observer contract of onNext before completion, or a single onError.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FansListRep data) {
                        callback.onSuccess(data);
                    }

                    // The Throwable is dropped here, so callers learn only that the request
                    // failed, not why.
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
     * Unlike getData, a failure here is logged with its message before the callback's onError.
     */
    public static void onFollowAdd(FollowAddReq req, final MvpCallback<FollowAddRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getPersonFollowAdd())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(FollowAddRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FollowAddRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FollowAddRep data) {
                        callback.onSuccess(data);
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
