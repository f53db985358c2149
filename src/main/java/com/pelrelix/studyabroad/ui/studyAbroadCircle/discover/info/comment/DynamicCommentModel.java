/*
 * Static helpers that load, page and post comments for a dynamic. Each one POSTs a request object
 * as form body parameters to an endpoint from ApiEndPoint and parses the reply into the matching
 * response class. The network work runs on the RxJava io scheduler and the result is delivered on
 * the Android main thread, so callbacks may touch views directly. The parsed reply goes to
 * MvpCallback.onSuccess whatever its own success flag says. Any error, from the network or from
 * parsing, goes to onError with the Throwable dropped. The callback's onFailure and onComplete are
 * never invoked here, so callers judge each reply themselves.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.info.comment;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.dynamic.CommentAddRep;
import com.pelrelix.studyabroad.data.dynamic.CommentAddReq;
import com.pelrelix.studyabroad.data.dynamic.CommentReplyAddRep;
import com.pelrelix.studyabroad.data.dynamic.CommentReplyAddReq;
import com.pelrelix.studyabroad.data.dynamic.DynamicCommentIndexRep;
import com.pelrelix.studyabroad.data.dynamic.DynamicCommentIndexReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DynamicCommentModel {


    /*获取评论列表*/

    public static void getData(DynamicCommentIndexReq req, MvpCallback<DynamicCommentIndexRep> callback) {
        // Loads a page of comments; the page and the dynamic to load are whatever fields the
        // request object carries, sent as form body parameters.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getDynamicCommentIndex())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(DynamicCommentIndexRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DynamicCommentIndexRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DynamicCommentIndexRep rep) {
                        // A reply is passed on even when its server-side success flag is false;
                        // the presenter inspects isSuccess and the code.
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the fact of failure reaches the caller; the Throwable and its
                        // message are not forwarded.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*获取更多*/

    public static void getMoreData(DynamicCommentIndexReq req, MvpCallback<DynamicCommentIndexRep> callback) {
        // Sends exactly the same request to the same comment-index endpoint as getData; the
        // presenter routes this reply to load-more handling rather than to the empty layout.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getDynamicCommentIndex())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(DynamicCommentIndexRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DynamicCommentIndexRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DynamicCommentIndexRep rep) {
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

    /*评论添加*/

    public static void onCommentAdd(CommentAddReq req, MvpCallback<CommentAddRep> callback) {
        // Posts a new top-level comment to the comment-add endpoint and forwards the parsed
        // CommentAddRep in the same way.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getDynamicCommentAdd())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(CommentAddRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentAddRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommentAddRep rep) {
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

    /*添加回复*/

    public static void onCommentReplyAdd(CommentReplyAddReq req, MvpCallback<CommentReplyAddRep> callback) {
        // Posts a reply under an existing comment. The result arrives as CommentReplyAddRep, which
        // the presenter checks for success or a sensitive-word rejection.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getDynamicCommentReplyAdd())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(CommentReplyAddRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentReplyAddRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommentReplyAddRep rep) {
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
