/*
 * Posts a label search request to the user-common label-search endpoint and parses the reply into
 * LableSearchRep. The request runs on the io scheduler and results come back on the main thread,
 * so callbacks may touch views. A parsed reply goes to onSuccess and any network or parse error
 * goes to onError; the other callback methods are not called from here.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.search;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.usercommon.LableSearchRep;
import com.pelrelix.studyabroad.data.usercommon.LableSearchReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DiscoverSearchModel {
    public static void getData(LableSearchReq lableSearchReq, final MvpCallback<LableSearchRep> mvpCallback){
        // The request object's fields are sent as form body parameters of the POST.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserCommonLableSearch())
                .addBodyParameter(lableSearchReq)
                .build()
                .getObjectObservable(LableSearchRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LableSearchRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LableSearchRep lableSearchRep) {
                        mvpCallback.onSuccess(lableSearchRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is dropped here, so callers get no message for this case.
                        mvpCallback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
