/*
 * Holds the static network calls for this screen, made with Rx2AndroidNetworking. Each call runs
 * its request on the io scheduler and delivers the result on the Android main thread. onNext maps
 * to callback.onSuccess and onError maps to callback.onError, which drops the Throwable.
 * onPersonDataSave posts the request object as body parameters. onUpload sends a file plus the
 * openid as multipart data through its own OkHttpClient. Replies can arrive after the caller's
 * screen is gone, so the presenter checks attachment again in each callback.
 */
package com.pelrelix.studyabroad.ui.register.invitationCode;

import com.androidnetworking.common.Priority;
import com.androidnetworking.interceptors.HttpLoggingInterceptor;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.upload.UpLoadRep;
import com.pelrelix.studyabroad.data.upload.UpLoadReq;
import com.pelrelix.studyabroad.data.user.PersonDataSaveRep;
import com.pelrelix.studyabroad.data.user.PersonDataSaveReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class InvitationCodeModel {
    /**
     * addBodyParameter turns the fields of req into form body parameters for the save endpoint.
     */
    public static void onPersonDataSave(PersonDataSaveReq req, final MvpCallback<PersonDataSaveRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserPersonDataSave())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(PersonDataSaveRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PersonDataSaveRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PersonDataSaveRep rep) {
                        // Every parsed reply counts as success here, including one whose own
                        // success flag is false. The presenter checks isSuccess. No path in this
                        // class calls onFailure.
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors both end up here, with no message passed on.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Each timeout is 5000 with TimeUnit.SECONDS, which is about 83 minutes for connect, read and
     * write.
     */
    public static void onUpload(UpLoadReq req, final MvpCallback<UpLoadRep> callback) {
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .connectTimeout(5000, TimeUnit.SECONDS)
                .readTimeout(5000, TimeUnit.SECONDS)
                .writeTimeout(5000, TimeUnit.SECONDS)
                .build();
        Rx2AndroidNetworking.upload(ApiEndPoint.getApiEndPoint().getUploadUpload())
                .setOkHttpClient(okHttpClient)
                .addMultipartFile("file", new File(req.getFile()))
                .addMultipartParameter("openid", req.getOpenid())
                .setPriority(Priority.HIGH)
                .build()
                .getObjectObservable(UpLoadRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpLoadRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpLoadRep rep) {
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
