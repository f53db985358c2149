/*
 * Sends the post detail screen's network requests: loading a post, loading its comments, adding a
 * comment or a reply, and deleting either. Each of the six static methods follows one pattern:
 * POST the request object to an address from ApiEndPoint, parse the JSON reply into the named
 * response type, do the work on the io scheduler and hand the result to the MvpCallback on the
 * Android main thread. Any failure, network or parsing, reaches the callback as a bare onError()
 * with its cause dropped. No method returns or stores the subscription, so callers hold no handle
 * to a running request.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover.info;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.dynamic.CommentAddRep;
import com.pelrelix.studyabroad.data.dynamic.CommentAddReq;
import com.pelrelix.studyabroad.data.dynamic.CommentReplyAddRep;
import com.pelrelix.studyabroad.data.dynamic.CommentReplyAddReq;
import com.pelrelix.studyabroad.data.dynamic.DynamicDelCommentReplyReq;
import com.pelrelix.studyabroad.data.dynamic.DynamicDelCommentReq;
import com.pelrelix.studyabroad.data.dynamic.DynamicInfoCommentRep;
import com.pelrelix.studyabroad.data.dynamic.DynamicInfoCommentReq;
import com.pelrelix.studyabroad.data.dynamic.DynamicInfoRep;
import com.pelrelix.studyabroad.data.dynamic.DynamicInfoReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds no state; every method is static and may be called from the main thread because the work
 * is moved off it.
 */
public class DynamicInfoModel {
    /**
     * 动态详情
     */
    public static void getData(DynamicInfoReq req, MvpCallback<DynamicInfoRep> callback) {


        // addBodyParameter(req) turns the request object's fields into form body parameters, so
        // the field names of DynamicInfoReq decide the parameter names the server receives.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getDynamicInfo())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(DynamicInfoRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DynamicInfoRep>() {
                    // The Disposable is not kept, so the subscription lives until the request
                    // ends.
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(@NonNull DynamicInfoRep dynamicViewsRep) {
                        // The parsed response is passed on without checking any status it carries;
                        // the caller decides whether it means success.
                        callback.onSuccess(dynamicViewsRep);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The Throwable is not passed on, so the caller cannot tell a network
                        // failure from a reply that failed to parse.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * 动态评论列表
     */
    public static void getMoreData(DynamicInfoCommentReq req, MvpCallback<DynamicInfoCommentRep> callback) {

        // Same pattern as getData, posting DynamicInfoCommentReq to the comment-list address; its
        // DataBean items are the type DynamicInfoAdapter displays.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getDynamicInfoComment())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(DynamicInfoCommentRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DynamicInfoCommentRep>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) { }

                    @Override
                    public void onNext(@NonNull DynamicInfoCommentRep rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // As in getData, the cause of the error is dropped here.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 添加评论
     */
    public static void onCommentAdd(CommentAddReq req, MvpCallback<CommentAddRep> callback) {

        // Posts a new comment; the whole CommentAddRep reaches the caller as parsed, with nothing
        // read from it here.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getDynamicCommentAdd())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(CommentAddRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentAddRep>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CommentAddRep rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 添加评论回复
     */
    public static void onCommentReplyAdd(CommentReplyAddReq req, MvpCallback<CommentReplyAddRep> callback) {

        // Posts a reply to a comment; the CommentReplyAddRep is handed over as parsed, in the same
        // way.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getDynamicCommentReplyAdd())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(CommentReplyAddRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentReplyAddRep>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CommentReplyAddRep rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 删除评论
     */
    public static void onCommentDel(DynamicDelCommentReq req, MvpCallback<RepCode> callback) {

        // Deletion yields only a RepCode, so onSuccess means a reply was received and parsed, not
        // that the server removed the comment; the caller must read the code.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getDynamicDelComment())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(RepCode.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RepCode>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull RepCode rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 删除评论回复
     */
    public static void onReplyDel(DynamicDelCommentReplyReq req, MvpCallback<RepCode> callback) {

        // Deleting a reply has its own address and request type, separate from deleting a comment,
        // but its result handling matches onCommentDel.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getDynamicDelCommentReply())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(RepCode.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RepCode>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull RepCode rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failure here likewise gives the caller no cause.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



}
