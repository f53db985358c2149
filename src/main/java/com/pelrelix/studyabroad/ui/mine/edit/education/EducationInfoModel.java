/*
 * Sends education-record save and delete requests to the server and hands the parsed replies back
 * to a caller. Each static method posts its request object as body parameters to its endpoint and
 * maps the reply JSON onto the response class. The call runs on the IO scheduler and the result is
 * delivered on the Android main thread. A reply goes to the callback's onSuccess; any failure is
 * logged and reported through onError, which carries no error detail.
 */
package com.pelrelix.studyabroad.ui.mine.edit.education;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.EducationInfoSaveRep;
import com.pelrelix.studyabroad.data.user.EducationInfoSaveReq;
import com.pelrelix.studyabroad.data.user.UserEducationDelRep;
import com.pelrelix.studyabroad.data.user.UserEducationDelReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EducationInfoModel {
    /**
     * Posts a save request; the callback always fires on the main thread, so the caller can update
     * views from it directly.
     */
    public static void onEducationInfoSave(
            EducationInfoSaveReq req, MvpCallback<EducationInfoSaveRep> callback)
    {
        final Observable<EducationInfoSaveRep> observable = Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserEducationInfoSave())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(EducationInfoSaveRep.class);
        // subscribeOn moves the network call off the main thread, and observeOn brings onNext and
        // onError back to it; without observeOn the callback would run on an IO thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EducationInfoSaveRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EducationInfoSaveRep value) {
                        callback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.d(e,e.getMessage());
                        // Network, HTTP and parsing failures all end here and reach the caller
                        // only as a bare onError with no reason attached.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    public static void onEducationDel(
            UserEducationDelReq req, MvpCallback<UserEducationDelRep> callback)
    {
        // Same flow as the save call, but against the delete endpoint and with the delete reply
        // type.
        final Observable<UserEducationDelRep> observable = Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserEducationDel())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(UserEducationDelRep.class);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserEducationDelRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserEducationDelRep value) {
                        callback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.d(e,e.getMessage());
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
