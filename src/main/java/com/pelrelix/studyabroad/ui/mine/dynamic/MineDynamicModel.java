/*
 * Sends the personal feed's requests to the server: one page of the list, not interested, like,
 * block from recommendation, and delete. Each static method builds the same pipeline. It posts the
 * request object to one endpoint taken from ApiEndPoint and parses the reply into the given reply
 * class. The call runs on the io scheduler and the result is delivered on the Android main thread.
 * A parsed reply goes to callback.onSuccess and any thrown error to callback.onError. No method
 * here calls onFailure or onComplete on the callback, so a refusal from the server has to be read
 * from the reply object itself.
 */
package com.pelrelix.studyabroad.ui.mine.dynamic;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.dynamic.DynamicDelReq;
import com.pelrelix.studyabroad.data.dynamic.DynamicListsRep;
import com.pelrelix.studyabroad.data.dynamic.DynamicListsReq;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceRep;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceReq;
import com.pelrelix.studyabroad.data.dynamic.NoInteresteRep;
import com.pelrelix.studyabroad.data.dynamic.NoInteresteReq;
import com.pelrelix.studyabroad.data.dynamic.NoRecommendAddReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds no state; every method is static and returns before the reply arrives, so callers learn
 * the outcome only through the MvpCallback.
 */
public class MineDynamicModel {

    /**
     * 列表数据请求
     * @param req
     * @param callback
     */
    public static void getData(DynamicListsReq req, final MvpCallback<DynamicListsRep> callback){
        // The request object's fields are sent as the POST body, and the endpoint URL is looked up
        // from the ApiEndPoint instance on each call.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getDynamicLists())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(DynamicListsRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DynamicListsRep>() {
                    // The Disposable is not stored, so a request that has started runs to its end;
                    // callers guard against a detached screen inside their own callbacks instead.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DynamicListsRep value) {
                        // Runs once per request with the parsed DynamicListsRep, already on the
                        // main thread, so the callback may touch views directly.
                        callback.onSuccess(value);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped: network, HTTP and parse failures all reach the
                        // caller as the same argument-less onError.
                        callback.onError();
                    }

                    // Nothing is signalled on completion; onSuccess or onError is the only notice
                    // the caller gets.
                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * 不感兴趣
     * @param req
     * @param callback
     */
    public static void OnNoIereste(NoInteresteReq req, final MvpCallback<NoInteresteRep> callback){
        // Same pipeline as getData, posting to the not-interested endpoint and parsing the reply
        // into NoInteresteRep.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getDynamicNoIntereste())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(NoInteresteRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoInteresteRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NoInteresteRep value) {
                        callback.onSuccess(value);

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
     * 点赞功能
     * @param req
     * @param callback
     */
    public static void onLikeChoice(LikeChoiceReq req, final MvpCallback<LikeChoiceRep> callback){
        // Same pipeline, posting to the like endpoint; the reply is parsed into LikeChoiceRep.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getDynamicLikeChoice())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(LikeChoiceRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LikeChoiceRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LikeChoiceRep value) {
                        callback.onSuccess(value);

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
     * 屏蔽
     * @param req
     * @param callback
     */
    public static void onNoRecommend(NoRecommendAddReq req, final MvpCallback<RepCode> callback){
        // The reply is parsed into a plain RepCode, and the caller reads only isSuccess() and
        // getMsg() from it.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getDynamicNoRecommendAdd())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(RepCode.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RepCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(RepCode value) {
                        callback.onSuccess(value);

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
     * 删除文章接口
     * @param req
     * @param callback
     */
    public static void onDynamicDel(DynamicDelReq req, final MvpCallback<RepCode> callback){
        // Deletion also replies with a bare RepCode; the caller keeps the row position itself,
        // because nothing in the reply identifies the item.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getDynamicDel())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(RepCode.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RepCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(RepCode value) {
                        callback.onSuccess(value);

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
