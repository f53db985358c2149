/*
 * Sends two POST requests for the topic screen, a label search and an article deletion; each adds
 * the request object as body parameters and parses the reply into its response class. The requests
 * run on the IO scheduler and deliver on the main thread, so callbacks may update views. onNext
 * passes the parsed response to the callback's onSuccess, and an error calls onError without
 * passing any details.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.topic;

import android.util.Log;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.circle.ArticleDelRep;
import com.pelrelix.studyabroad.data.circle.ArticleDelReq;
import com.pelrelix.studyabroad.data.usercommon.LableSearchListsRep;
import com.pelrelix.studyabroad.data.usercommon.LableSearchListsReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述: 话题列表
 */
public class TopicModel {
    /**
     * Fetches the topic list for a label search; of the two calls, only this one logs the error
     * message before calling onError.
     */
    public static void getData(LableSearchListsReq req, final MvpCallback<LableSearchListsRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserCommonLableSearchLists())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(LableSearchListsRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LableSearchListsRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LableSearchListsRep rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null" before it is
                        // logged.
                        Log.e("test", String.valueOf(e.getMessage()));
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Deletes an article; failures reach onError without being logged.
     */
    public static void onArticleDel(ArticleDelReq req, final MvpCallback<ArticleDelRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getArticleDel())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(ArticleDelRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleDelRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArticleDelRep rep) {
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
