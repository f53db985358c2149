/*
 * Posts a circle-list request to the circle list endpoint and hands the parsed reply to an
 * MvpCallback. The request's fields go as body parameters. The call and the JSON parsing into
 * CircleListsRep run on an io thread, and the results arrive on the main thread.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.choice;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.circle.CircleListsRep;
import com.pelrelix.studyabroad.data.circle.CircleListsReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChoiceCircleModel {


    public static void getData(CircleListsReq req, MvpCallback<CircleListsRep> callback) {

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
