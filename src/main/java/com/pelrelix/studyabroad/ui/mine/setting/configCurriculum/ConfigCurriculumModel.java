/*
 * Makes the two network calls for this screen: fetching the saved timetable base settings and
 * saving new ones. Each method posts the request object's fields as body parameters and parses the
 * reply into BaseRep or RepCode. The request runs on the io scheduler and results arrive on the
 * Android main thread. A reply goes to the callback's onSuccess and any error to onError;
 * onFailure and onComplete are never called from here.
 */
package com.pelrelix.studyabroad.ui.mine.setting.configCurriculum;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.schoolTimetab.BaseAddReq;
import com.pelrelix.studyabroad.data.schoolTimetab.BaseRep;
import com.pelrelix.studyabroad.data.schoolTimetab.BaseReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>
 * Description: 配置课表提醒
 *
 */
public class ConfigCurriculumModel {
    public static void getSchoolTimetableBase(BaseReq req, final MvpCallback<BaseRep> mvpCallback) {
        // addBodyParameter with an object sends that object's fields as form body parameters, so
        // BaseReq's open id becomes the request body.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getSchoolTimetableBase())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(BaseRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseRep value) {
                        mvpCallback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.d(e, e.getMessage());
                        // The throwable is only logged; the callback receives no message, so
                        // callers can show only a generic error.
                        mvpCallback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public static void getSchoolTimetableBaseAdd(BaseAddReq req, final MvpCallback<RepCode> mvpCallback) {
        // Follows the same pipeline as the fetch, but parses the reply into RepCode and posts the
        // save endpoint.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getSchoolTimetableBaseAdd())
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
                    public void onNext(RepCode value) {
                        mvpCallback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.d(e, e.getMessage());
                        mvpCallback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
