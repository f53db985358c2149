/*
 * Sends the circle screen's four requests, one static method each: article list, join, exit and
 * article delete. Each method posts the request object's fields as body parameters to its endpoint
 * and parses the reply into the matching response class. The call runs on the RxJava io scheduler
 * and its result is delivered on the Android main thread. The caller hears back only through the
 * MvpCallback. A parsed reply goes to onSuccess whatever its own success flag says, and any error
 * goes to onError with the Throwable dropped. The Disposable is not kept, so a started request
 * runs to its end even after the screen has gone.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.circle.ArticleDelRep;
import com.pelrelix.studyabroad.data.circle.ArticleDelReq;
import com.pelrelix.studyabroad.data.circle.ArticleListsRep;
import com.pelrelix.studyabroad.data.circle.ArticleListsReq;
import com.pelrelix.studyabroad.data.circle.CircleExitRep;
import com.pelrelix.studyabroad.data.circle.CircleExitReq;
import com.pelrelix.studyabroad.data.circle.CircleJoinRep;
import com.pelrelix.studyabroad.data.circle.CircleJoinReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CircleInfoModel {
    /**
     * 获取圈子详情文章列表
     *
     * @param dataReq
     * @param callback
     */
    public static void getData(ArticleListsReq dataReq, final MvpCallback<ArticleListsRep> callback) {
        // First load and load-more both use this call; which page comes back depends only on the
        // fields of dataReq.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getArticleLists())
                .addBodyParameter(dataReq)
                .build()
                .getObjectObservable(ArticleListsRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleListsRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArticleListsRep articleListsRep) {
                        // Fires for any parsed reply, including one whose own success flag is
                        // false; the presenter checks that flag.
                        callback.onSuccess(articleListsRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is discarded, so callers learn only that the request
                        // failed, not why. onFailure is never called from this class.
                        callback.onError();
                    }

                    // Completion is not forwarded, and the callback's onComplete is never called
                    // from this class.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加入圈子
     *
     * @param dataReq
     * @param callback
     */
    public static void onJoin(CircleJoinReq dataReq, final MvpCallback<CircleJoinRep> callback) {
        // Same pipeline as getData, against the join endpoint; the reply goes to onSuccess for the
        // presenter to check.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getCircleJoin())
                .addBodyParameter(dataReq)
                .build()
                .getObjectObservable(CircleJoinRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleJoinRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CircleJoinRep circleJoinRep) {
                        callback.onSuccess(circleJoinRep);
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
     * 退出圈子
     *
     * @param dataReq
     * @param callback
     */
    public static void onExit(CircleExitReq dataReq, final MvpCallback<CircleExitRep> callback) {
        // Same pipeline, against the exit endpoint.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getCircleExit())
                .addBodyParameter(dataReq)
                .build()
                .getObjectObservable(CircleExitRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleExitRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CircleExitRep repCode) {
                        callback.onSuccess(repCode);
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
     * 文章删除
     *
     * @param dataReq
     * @param callback
     */
    public static void onArticleDel(ArticleDelReq dataReq, final MvpCallback<ArticleDelRep> callback) {
        // Same pipeline, against the delete endpoint. The row position to remove is held by the
        // presenter's callback and is not sent here.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getArticleDel())
                .addBodyParameter(dataReq)
                .build()
                .getObjectObservable(ArticleDelRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleDelRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArticleDelRep repCode) {
                        callback.onSuccess(repCode);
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
