/*
 * Wraps the article-detail screen's server calls as static methods. Each method posts one request
 * object to one endpoint and hands the parsed reply to an MvpCallback. All eight follow one
 * pattern: the request runs on RxJava's io scheduler, and the result is delivered on the Android
 * main thread. The outcome reaches the callback as onSuccess or onError. No state is shared
 * between calls and none depends on another having run, so the caller chooses the order.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.article;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.circle.ArticleInfoRep;
import com.pelrelix.studyabroad.data.circle.ArticleInfoReq;
import com.pelrelix.studyabroad.data.circle.CircleCommentAddRep;
import com.pelrelix.studyabroad.data.circle.CircleCommentAddReq;
import com.pelrelix.studyabroad.data.circle.CircleCommentReplyAddRep;
import com.pelrelix.studyabroad.data.circle.CircleCommentReplyAddReq;
import com.pelrelix.studyabroad.data.circle.CircleDelCommentReplyReq;
import com.pelrelix.studyabroad.data.circle.CircleDelCommentReq;
import com.pelrelix.studyabroad.data.circle.CircleInfoCommentRep;
import com.pelrelix.studyabroad.data.circle.CircleInfoCommentReq;
import com.pelrelix.studyabroad.data.circle.CircleLikeChoiceRep;
import com.pelrelix.studyabroad.data.circle.CircleLikeChoiceReq;
import com.pelrelix.studyabroad.data.circle.VoteChoiceRep;
import com.pelrelix.studyabroad.data.circle.VoteChoiceReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds no fields; every method is static and independent of the others.
 */
public class ArticleInfoModel {

    /**
     * 获取文章详情
     */
    public static void getData(
            ArticleInfoReq req,
            final MvpCallback<ArticleInfoRep> callback) {

        // The request's fields are sent as form body parameters, and getObjectObservable parses
        // the response body into ArticleInfoRep. subscribeOn(io) keeps the network work off the
        // main thread, and observeOn(mainThread) lets the callback touch views directly.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getArticleInfo())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(ArticleInfoRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleInfoRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ArticleInfoRep articleInfoRep) {
                        // onSuccess receives the parsed body as is; nothing here inspects its
                        // contents.
                        callback.onSuccess(articleInfoRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so the callback learns only that the call
                        // failed. That covers network errors and body-parsing errors alike.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 获取更多评论
     */
    public static void getMoreData(
            CircleInfoCommentReq req,
            final MvpCallback<CircleInfoCommentRep> listener) {

        // Uses the same pipeline as getData against the comment-list endpoint. The parsed
        // CircleInfoCommentRep holds the DataBean items that ArticleInfoAdapter renders.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getArticleInfoComment())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(CircleInfoCommentRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleInfoCommentRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CircleInfoCommentRep articleInfoCommentBean) {
                        listener.onSuccess(articleInfoCommentBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in getData, the cause of the failure is not passed on.
                        listener.onError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 发表评论
     */
    public static void onCommentAdd(
            CircleCommentAddReq req,
            final MvpCallback<CircleCommentAddRep> listener) {

        // Posts a new top-level comment and returns CircleCommentAddRep. Refreshing the list
        // afterwards is left to the caller.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getCircleCommentAdd())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(CircleCommentAddRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleCommentAddRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CircleCommentAddRep circleCommentAddRep) {
                        listener.onSuccess(circleCommentAddRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 回复评论
     */
    public static void onCommentReplyAdd(
            CircleCommentReplyAddReq req,
            final MvpCallback<CircleCommentReplyAddRep> listener) {

        // Replies use their own request and response types and their own endpoint, separate from
        // top-level comments.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getCircleCommentReplyAdd())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(CircleCommentReplyAddRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleCommentReplyAddRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CircleCommentReplyAddRep circleCommentReplyAddRep) {
                        listener.onSuccess(circleCommentReplyAddRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure reason is discarded here too, so the caller cannot tell a
                        // rejected reply from a network error.
                        listener.onError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 投票
     */
    public static void onVoteChoice(
            VoteChoiceReq req,
            final MvpCallback<VoteChoiceRep> listener) {
        // Uses the vote endpoint and parses the body into VoteChoiceRep, which is delivered on the
        // main thread like the others.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getVoteChoice())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(VoteChoiceRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VoteChoiceRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(VoteChoiceRep voteChoiceRep) {
                        listener.onSuccess(voteChoiceRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 点赞
     */
    public static void onLikeChoice(
            CircleLikeChoiceReq req,
            final MvpCallback<CircleLikeChoiceRep> listener) {

        // Only sends the request and returns CircleLikeChoiceRep; nothing here changes any is_like
        // value that the adapter displays.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getCircleLikeChoice())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(CircleLikeChoiceRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleLikeChoiceRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CircleLikeChoiceRep circleLikeChoiceRep) {
                        listener.onSuccess(circleLikeChoiceRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 删除评论
     */
    public static void onCommentDel(
            CircleDelCommentReq req,
            final MvpCallback<RepCode> listener) {

        // Deletion answers with the plain RepCode type rather than a dedicated response class, and
        // onReplyDel does the same.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getCircleDelComment())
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
                    public void onNext(RepCode code) {
                        listener.onSuccess(code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 删除回复
     */
    public static void onReplyDel(
            CircleDelCommentReplyReq req,
            final MvpCallback<RepCode> listener) {

        // Differs from onCommentDel only in its endpoint and request type; both callbacks are
        // typed MvpCallback<RepCode>.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getCircleDelCommentReply())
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
                    public void onNext(RepCode code) {
                        listener.onSuccess(code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure reaches the caller without its cause, matching every other
                        // method in this class.
                        listener.onError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

}
