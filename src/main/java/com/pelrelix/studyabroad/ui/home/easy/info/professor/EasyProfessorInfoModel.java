/*
 * Sends the three POST requests for the professor info screen: liking or disliking a comment,
 * joining a teacher's classroom and leaving it. Each static method builds the request from the
 * given request object's fields and parses the JSON reply into the response class. The call runs
 * on the io scheduler and the result is delivered on the main thread. A parsed reply goes to the
 * callback's onSuccess and any error to its onError, whatever the reply's own status says.
 */
package com.pelrelix.studyabroad.ui.home.easy.info.professor;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.index.easya.EasyaCommentLikeRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaCommentLikeReq;
import com.pelrelix.studyabroad.data.index.easya.EasyaTeachExitReq;
import com.pelrelix.studyabroad.data.index.easya.EasyaTeachJoinReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EasyProfessorInfoModel {

    /**
     * The endpoint is read from ApiEndPoint at call time. The reply is an EasyaCommentLikeRep,
     * whose success flag the presenter checks.
     */
    public static void onCommentLike(EasyaCommentLikeReq req,
                                     final MvpCallback<EasyaCommentLikeRep> mvpCallback) {
        Rx2AndroidNetworking
                .post(ApiEndPoint.getApiEndPoint().getEaysaCommentLike())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(EasyaCommentLikeRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EasyaCommentLikeRep>() {
                    // The Disposable is not kept, so a caller has no way to stop a request. The
                    // presenter instead checks whether its view is still attached when the answer
                    // arrives.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EasyaCommentLikeRep rep) {
                        mvpCallback.onSuccess(rep);
                    }

                    // The Throwable is dropped, so callers learn only that the request failed, not
                    // why. The callback's onFailure and onComplete are never called from here.
                    @Override
                    public void onError(Throwable throwable) {
                        mvpCallback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /** 简易 - 老师 - 加入教室  */
    public static void onEasyaTeachJoin(EasyaTeachJoinReq req, final MvpCallback<RepCode> mvpCallback) {
        // Same pipeline as onCommentLike, but the reply is parsed as a bare RepCode.
        Rx2AndroidNetworking
                .post(ApiEndPoint.getApiEndPoint().getEasyaTeachJoin())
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
                    public void onNext(RepCode rep) {
                        mvpCallback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mvpCallback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /** 简易 - 老师 - 退出教室  */
    public static void onEasyaTeachExit(EasyaTeachExitReq req, final MvpCallback<RepCode> mvpCallback) {
        // Mirrors onEasyaTeachJoin with the exit endpoint and request type.
        Rx2AndroidNetworking
                .post(ApiEndPoint.getApiEndPoint().getEasyaTeachExit())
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
                    public void onNext(RepCode rep) {
                        mvpCallback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mvpCallback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
