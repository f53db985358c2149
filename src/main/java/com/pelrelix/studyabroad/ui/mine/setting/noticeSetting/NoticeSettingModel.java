/*
 * Sends the two push-setting requests and turns each outcome into an MvpCallback call. Each method
 * posts the request object's fields to its endpoint and parses the JSON reply into a reply type.
 * The network work runs on an I/O thread and the result is delivered on the main thread. A parsed
 * reply goes to onSuccess whatever its success flag; any transport or parse error is logged and
 * reported as onError, with no message.
 */
package com.pelrelix.studyabroad.ui.mine.setting.noticeSetting;

import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.ReqCode;
import com.pelrelix.studyabroad.data.user.NoticeSetRep;
import com.pelrelix.studyabroad.data.user.NoticeSetSaveReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Reads and saves the user's push settings.
 */
public class NoticeSettingModel {

    /**
     * The reply carries the stored switch values as a NoticeSetRep.
     */
    public static void getNoticeSet(ReqCode req, final MvpCallback<NoticeSetRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserNoticeSet())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(NoticeSetRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoticeSetRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NoticeSetRep rep) {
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

    /**
     * Saves one switch; the reply only says whether the save worked.
     */
    public static void onNoticeSetSave(NoticeSetSaveReq req, final MvpCallback<RepCode> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserNoticeSetSave())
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
