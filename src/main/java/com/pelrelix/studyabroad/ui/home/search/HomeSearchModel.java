/*
 * Sends the two home-search requests, the result list and the hot-word list, as form POSTs to
 * their endpoints and hands each parsed reply to an MvpCallback. Each method starts its request
 * and returns at once; the network call runs on an io thread and the callback runs on the Android
 * main thread, so callers may update views from it. Nothing is cached or cancelled here, so every
 * call starts a new request.
 */
package com.pelrelix.studyabroad.ui.home.search;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.IndexSearchHotListRep;
import com.pelrelix.studyabroad.data.index.IndexSearchHotListReq;
import com.pelrelix.studyabroad.data.index.IndexSearchListRep;
import com.pelrelix.studyabroad.data.index.IndexSearchListReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomeSearchModel {

    /**
     * The request bean's fields become POST body parameters, and the JSON reply is parsed into
     * IndexSearchListRep before it reaches onSuccess.
     */
    public static void getData(IndexSearchListReq indexSearchListReq, final MvpCallback<IndexSearchListRep> indexSearchListRepMvpCallback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getIndexSearchList())
                .addBodyParameter(indexSearchListReq)
                .build()
                .getObjectObservable(IndexSearchListRep.class)
                .subscribeOn(Schedulers.io())              // 后台线程取数据，并传递给onNext()
                .observeOn(AndroidSchedulers.mainThread())       // 回调方法执行在主线程(如果要做UI相关的就必须是主线程)
                .subscribe(new Observer<IndexSearchListRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IndexSearchListRep indexSearchListRep) {
                        indexSearchListRepMvpCallback.onSuccess(indexSearchListRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        indexSearchListRepMvpCallback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as getData, but against the hot-word endpoint with IndexSearchHotListRep as the
     * reply type.
     */
    public static void getHotWord(IndexSearchHotListReq indexSearchHotListReq, final MvpCallback<IndexSearchHotListRep> indexSearchHotListRepMvpCallback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getIndexSearchHotList())
                .addBodyParameter(indexSearchHotListReq)
                .build()
                .getObjectObservable(IndexSearchHotListRep.class)
                .subscribeOn(Schedulers.io())              // 后台线程取数据，并传递给onNext()
                .observeOn(AndroidSchedulers.mainThread())       // 回调方法执行在主线程(如果要做UI相关的就必须是主线程)
                .subscribe(new Observer<IndexSearchHotListRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IndexSearchHotListRep indexSearchHotListRep) {
                        indexSearchHotListRepMvpCallback.onSuccess(indexSearchHotListRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        indexSearchHotListRepMvpCallback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
