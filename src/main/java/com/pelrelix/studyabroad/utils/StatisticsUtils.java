/*
 * Sends usage events to two statistics endpoints without waiting for a result. Each method fills a
 * request with the stored openid and an event type, posts it with Rx2AndroidNetworking on the IO
 * scheduler, and observes on the main thread. Responses are ignored and errors are only logged.
 * The simple variant also sends the platform, the app version name and an optional copenid.
 */
package com.pelrelix.studyabroad.utils;

import android.content.Context;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.application.MyAppApplication;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.login.LoginMobileCodeRep;
import com.pelrelix.studyabroad.data.statistics.SimpleAddReq;
import com.pelrelix.studyabroad.data.statistics.StatisticsAddReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StatisticsUtils {

    /**
     * 统计
     */
    public static void onStatisticsAdd(String type) {
        // The openid comes from the application context, so this overload needs no Context from
        // the caller.
        StatisticsAddReq req = new StatisticsAddReq();
        req.setOpenid(AppPreferencesHelper.getAppPreferencesHelper(MyAppApplication.getContext()).getOpenId());
        req.setType(type);
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getStatisticsAdd())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(LoginMobileCodeRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginMobileCodeRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginMobileCodeRep rep) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures end here, and callers are never told about
                        // them.
                        AppLogger.d(e, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 统计
     */
    public static void onSimpleAdd(Context context, String type) {
        // Passing "" means the request is sent without a copenid.
        onSimpleAdd(context, type, "");
    }

    /**
     * 统计
     */
    public static void onSimpleAdd(Context context, String type, String copenid) {
        SimpleAddReq req = new SimpleAddReq();
        req.setPlatform("android");
        req.setOpenid(AppPreferencesHelper.getAppPreferencesHelper(context).getOpenId());
        req.setVersion(APKVersionCodeUtils.getVersionName(context));
        req.setType(type);
        // copenid must be non-null. An empty value leaves the field unset instead of sending an
        // empty string.
        if (!copenid.isEmpty()) {
            req.setCopenid(copenid);
        }
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getStatisticsSimpleAdd())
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

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.d(e, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
