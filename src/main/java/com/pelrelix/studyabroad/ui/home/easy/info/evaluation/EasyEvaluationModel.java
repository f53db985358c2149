/*
 * Posts a comment-and-rating save request as form body parameters and delivers the parsed reply to
 * the caller's callback on the main thread. The network call runs on the io scheduler; a parsed
 * reply goes to onSuccess, while any error, network or parsing, reaches the no-argument onError
 * without its throwable.
 */
package com.pelrelix.studyabroad.ui.home.easy.info.evaluation;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.easya.EasyaCommentSave2Rep;
import com.pelrelix.studyabroad.data.index.easya.EasyaCommentSave2Req;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EasyEvaluationModel {

    public static void onCommentSave(EasyaCommentSave2Req req, final MvpCallback<EasyaCommentSave2Rep> callback) {
        // Returns immediately; the outcome only ever arrives through onSuccess or onError, never
        // onFailure or onComplete.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getEaysaCommentSave2())
                .addBodyParameter(req)
                .build().getObjectObservable(EasyaCommentSave2Rep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EasyaCommentSave2Rep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EasyaCommentSave2Rep rep) {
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
