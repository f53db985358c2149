/*
 * Sends the square feed's server requests. Each static method posts its request object as body
 * parameters to an address from ApiEndPoint and parses the reply into the given response class.
 * The network work runs on the io scheduler and results are delivered on the Android main thread.
 * A parsed reply goes to the callback's onSuccess, and any error goes to onError without its
 * cause. Nothing here keeps the Disposable, so a call already in flight always runs to its end,
 * and each method is independent of call order.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.discover;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.dynamic.DynamicDelReq;
import com.pelrelix.studyabroad.data.dynamic.DynamicOtherInterestedRep;
import com.pelrelix.studyabroad.data.dynamic.DynamicOtherInterestedReq;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceRep;
import com.pelrelix.studyabroad.data.dynamic.LikeChoiceReq;
import com.pelrelix.studyabroad.data.dynamic.NewNumRep;
import com.pelrelix.studyabroad.data.dynamic.NewNumReq;
import com.pelrelix.studyabroad.data.dynamic.NoInteresteRep;
import com.pelrelix.studyabroad.data.dynamic.NoInteresteReq;
import com.pelrelix.studyabroad.data.dynamic.NoRecommendAddReq;
import com.pelrelix.studyabroad.data.dynamic.SquareListRep;
import com.pelrelix.studyabroad.data.dynamic.SquareListReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds no state, and every method builds its own request chain, so calls may overlap freely.
 */
public class DiscoverModel {

    /**
     * 获取动态广场列表
     */
    public static void getData(SquareListReq mSquareListReq, final MvpCallback<SquareListRep> mMvpCallback) {
        // Loads a page of the square feed, and SquareListRep carries the rows that DiscoverAdapter
        // binds.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getDynamicSquareList())
                .addBodyParameter(mSquareListReq)
                .build()
                .getObjectObservable(SquareListRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SquareListRep>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SquareListRep rep) {
                        // Called once per reply with the parsed body, on the main thread because
                        // of observeOn.
                        mMvpCallback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so callers cannot tell a network failure from
                        // a parse failure.
                        mMvpCallback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 不感兴趣 取消关注
     */
    public static void OnNoIereste(NoInteresteReq mNoInteresteReq, final MvpCallback<NoInteresteRep> mMvpCallback) {
        // Marks an item as not interesting or removes a follow, depending on what the request
        // object carries; the reply is parsed as NoInteresteRep.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getDynamicNoIntereste())
                .addBodyParameter(mNoInteresteReq)
                .build()
                .getObjectObservable(NoInteresteRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoInteresteRep>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NoInteresteRep rep) {
                        mMvpCallback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMvpCallback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 点赞 取消点赞
     */
    public static void onLikeChoice(LikeChoiceReq mLikeChoiceReq, final MvpCallback<LikeChoiceRep> mMvpCallback) {
        // Likes or unlikes a post, and the reply is parsed as LikeChoiceRep.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getDynamicLikeChoice())
                .addBodyParameter(mLikeChoiceReq)
                .build()
                .getObjectObservable(LikeChoiceRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LikeChoiceRep>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LikeChoiceRep rep) {
                        mMvpCallback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMvpCallback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 不感兴趣话题
     */
    public static void onNoRecommend(NoRecommendAddReq mNoRecommendAddReq, final MvpCallback<RepCode> mMvpCallback) {
        // Asks the server to stop recommending a topic; only the common RepCode reply is parsed.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getDynamicNoRecommendAdd())
                .addBodyParameter(mNoRecommendAddReq)
                .build()
                .getObjectObservable(RepCode.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RepCode>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RepCode rep) {
                        mMvpCallback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMvpCallback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 删除动态
     */
    public static void onDynamicDel(DynamicDelReq mDynamicDelReq, final MvpCallback<RepCode> mMvpCallback) {
        // Deletes a post and parses only RepCode, so success here says nothing about the local
        // list, which the caller must update.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getDynamicDel())
                .addBodyParameter(mDynamicDelReq)
                .build()
                .getObjectObservable(RepCode.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RepCode>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RepCode rep) {
                        mMvpCallback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMvpCallback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取动态新消息
     */
    public static void onNewNum(NewNumReq mNewNumReq, final MvpCallback<NewNumRep> mMvpCallback) {
        // Fetches the count of new post messages, and the reply is parsed as NewNumRep.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getDynamicNewNum())
                .addBodyParameter(mNewNumReq)
                .build()
                .getObjectObservable(NewNumRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewNumRep>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewNumRep rep) {
                        mMvpCallback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMvpCallback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 动态广场-换一组兴趣用户列表
     */
    public static void onOtherInterested(DynamicOtherInterestedReq mDynamicOtherInterestedReq, final MvpCallback<DynamicOtherInterestedRep> mMvpCallback) {
        // Fetches a different batch of suggested users for the strip row;
        // DynamicOtherInterestedRep holds the new list.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getDynamicOtherInterested())
                .addBodyParameter(mDynamicOtherInterestedReq)
                .build()
                .getObjectObservable(DynamicOtherInterestedRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DynamicOtherInterestedRep>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DynamicOtherInterestedRep rep) {
                        mMvpCallback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMvpCallback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
