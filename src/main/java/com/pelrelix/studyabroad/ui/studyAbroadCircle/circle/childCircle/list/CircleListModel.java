/*
 * Posts a circle-list request to the circle-lists endpoint and passes the parsed reply to an
 * MvpCallback. The network call runs on an RxJava IO thread and the callback on the Android main
 * thread. First pages and later pages both use this one call; the request's page field tells them
 * apart.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.list;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.circle.CircleListsRep;
import com.pelrelix.studyabroad.data.circle.CircleListsReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CircleListModel {

    public static void getData(CircleListsReq req, final MvpCallback<CircleListsRep> callback) {
        // The request's fields are sent as form body parameters, including page, per_page and
        // type.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getCircleLists())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(CircleListsRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleListsRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CircleListsRep rep) {
                        // Any parsed reply counts here; the presenter checks the business status
                        // itself.
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The cause is dropped; the caller only learns that the request failed.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
