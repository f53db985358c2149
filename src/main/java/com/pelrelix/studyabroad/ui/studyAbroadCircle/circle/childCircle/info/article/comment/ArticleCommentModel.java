/*
 * Fetches one page of an article's comments from the comment-index endpoint and hands the parsed
 * response to an MvpCallback. getData and getMoreData build the same request, so the page being
 * fetched is chosen only by the fields of the request object. Each call posts the request on an
 * RxJava IO thread and delivers the result on the Android main thread. A parsed response goes to
 * onSuccess whatever its business code, and any transport or parsing error goes to onError without
 * the Throwable.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.article.comment;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.circle.CircleCommentIndexRep;
import com.pelrelix.studyabroad.data.circle.CircleCommentIndexReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ArticleCommentModel {

    /**
     * Loads the first page; the caller decides which page by filling the request, since this
     * method adds nothing of its own.
     */
    public static void getData(CircleCommentIndexReq req, final MvpCallback<CircleCommentIndexRep> callback) {
        // The request object's fields become the form body, so its property names must match what
        // the endpoint reads.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getCircleCommentIndex())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(CircleCommentIndexRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleCommentIndexRep>() {
                    // The Disposable is not kept, so the request cannot be cancelled from here and
                    // its callback can arrive after the screen is gone.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CircleCommentIndexRep rep) {
                        // Success here means only that a response was parsed; the caller must
                        // still check its business status.
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so callers see an error with no message or
                        // cause.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Loads a later page; the network call matches getData, and the page comes from the request.
     */
    public static void getMoreData(CircleCommentIndexReq req, final MvpCallback<CircleCommentIndexRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getCircleCommentIndex())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(CircleCommentIndexRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleCommentIndexRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CircleCommentIndexRep rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are reported the same way as in getData, with no cause passed on.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
