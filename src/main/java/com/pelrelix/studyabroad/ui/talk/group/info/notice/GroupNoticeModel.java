/*
 * Posts the notice save request as form fields to the group-notice endpoint on an IO thread and
 * delivers the decoded RepCode to the callback on the main thread. A network or parse error is
 * logged and reported through callback.onError with no detail.
 */
package com.pelrelix.studyabroad.ui.talk.group.info.notice;

import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.group.GroupNoticeSaveReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Saves a group's notice. Only the owner may do it; the reply carries no data.
 */
public class GroupNoticeModel {

    public static void onNoticeSave(GroupNoticeSaveReq req, final MvpCallback<RepCode> callback) {
        // addBodyParameter turns the request object's fields into form parameters; the reply is
        // decoded into RepCode whatever its code says, so the caller must inspect it.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getGroupNoticeSave())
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
