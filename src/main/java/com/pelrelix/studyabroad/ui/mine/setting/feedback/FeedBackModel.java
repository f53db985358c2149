/*
 * Posts the fields of an AdviceIndexReq as body parameters to the advice endpoint and parses the
 * reply as a RepCode. The work runs on the io scheduler and callbacks run on the main thread. Each
 * parsed reply goes to onSuccess for the presenter to inspect; errors are logged and passed on as
 * onError without a message.
 */
package com.pelrelix.studyabroad.ui.mine.setting.feedback;

import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.advice.AdviceIndexReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the user's feedback text; the reply carries no data.
 */
public class FeedBackModel {

    public static void onAdvice(AdviceIndexReq req, final MvpCallback<RepCode> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getAdviceIndex())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(RepCode.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RepCode>() {
                    // The subscription is never disposed, so a send in flight still calls back
                    // after the activity closes; the presenter's attach check handles that.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RepCode rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.d(e, e.getMessage());
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
