/*
 * Posts a notice-index request to the user notice endpoint and hands the parsed NoticeIndexRep to
 * an MvpCallback. The request runs on the RxJava io scheduler and the result is delivered on the
 * Android main thread, so the callback may touch views directly.
 */
package com.pelrelix.studyabroad.ui.talk.group;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.NoticeIndexRep;
import com.pelrelix.studyabroad.data.user.NoticeIndexReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GroupModel {
    //获取消息首页
    public static void getNoticeIndex(NoticeIndexReq req, MvpCallback<NoticeIndexRep> callback) {

        // The request object is sent as body parameters. A reply goes to onSuccess, and any error
        // goes to onError with the Throwable dropped, so callers never see the cause; onFailure is
        // never called from here.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserNoticeIndex())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(NoticeIndexRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoticeIndexRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NoticeIndexRep noticeIndexRep) {
                        callback.onSuccess(noticeIndexRep);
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
