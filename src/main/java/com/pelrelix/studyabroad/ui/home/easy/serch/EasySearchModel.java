/*
 * Sends the two network requests behind the search screen: the course list and the hot-word list.
 * Each static method posts the request object as body parameters, parses the reply into its
 * response class off the main thread, and hands the result or a bare failure to the given
 * MvpCallback on the main thread.
 */
package com.pelrelix.studyabroad.ui.home.easy.serch;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.IndexSearchHotListRep;
import com.pelrelix.studyabroad.data.index.IndexSearchHotListReq;
import com.pelrelix.studyabroad.data.index.easya.EasyaListRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaListReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EasySearchModel {
    /**
     * One request gives one callback: onSuccess with the parsed page, or onError when the call or
     * parsing fails.
     */
    public static void getData(EasyaListReq req, MvpCallback<EasyaListRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getEaysaLists())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(EasyaListRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EasyaListRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EasyaListRep easyaListRep) {
                        callback.onSuccess(easyaListRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped; the callback learns only that the call failed.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as getData but for the hot-search list, with an IndexSearchHotListReq body.
     */
    public static void getHotWord(IndexSearchHotListReq req, MvpCallback<IndexSearchHotListRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getIndexSearchHotList())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(IndexSearchHotListRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndexSearchHotListRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IndexSearchHotListRep indexSearchHotListRep) {
                        callback.onSuccess(indexSearchHotListRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in getData, the cause of the failure is not passed on.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
