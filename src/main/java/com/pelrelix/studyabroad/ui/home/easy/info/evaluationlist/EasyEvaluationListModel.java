/*
 * Sends the comment list request and the like request to the API. Each is posted as a form body,
 * and the JSON reply is parsed into its response class. The network call runs on the io scheduler
 * and the result is delivered on the Android main thread. An emitted response goes to the
 * callback's onSuccess. An error reaches onError without the throwable, so callers learn only that
 * the call failed.
 */
package com.pelrelix.studyabroad.ui.home.easy.info.evaluationlist;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.easya.EasyaCommentLikeRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaCommentLikeReq;
import com.pelrelix.studyabroad.data.index.easya.EasyaCommentListRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaCommentListReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;


public class EasyEvaluationListModel {
    //获取评价列表
    public static void getData(EasyaCommentListReq commentListReq, MvpCallback<EasyaCommentListRep> mvpCallback) {
        // addBodyParameter takes the fields of the request object as the form body parameters of
        // the POST.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getEaysaCommentList())
                .addBodyParameter(commentListReq).build().getObjectObservable(EasyaCommentListRep.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EasyaCommentListRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EasyaCommentListRep easyaCommentListRep) {
                        mvpCallback.onSuccess(easyaCommentListRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception is dropped here, and the caller is told only that the call
                        // failed.
                        mvpCallback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //点赞/取消点赞
    public static void onCommentLike(EasyaCommentLikeReq commentLikeReq, MvpCallback<EasyaCommentLikeRep> mvpCallback) {
        // Uses the same pipeline as getData. The request's type value, 1 for like or 0 for
        // dislike, is set by the activity.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getEaysaCommentLike())
                .addBodyParameter(commentLikeReq).build().getObjectObservable(EasyaCommentLikeRep.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EasyaCommentLikeRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EasyaCommentLikeRep commentLikeRep) {
                        mvpCallback.onSuccess(commentLikeRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpCallback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
