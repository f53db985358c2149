/*
 * Sends the two network requests for the basic-info step through Rx2AndroidNetworking: saving the
 * person data and uploading the avatar file. Each request runs on the io scheduler and its result
 * is delivered on the Android main thread to the MvpCallback. A parsed response goes to onSuccess
 * and any error goes to onError with no details, so onFailure and onComplete of the callback are
 * never called from here.
 */
package com.pelrelix.studyabroad.ui.register.basicinfo;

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

public class BasicInfoModel {


    /**
     * Posts to the person-data save endpoint with the request object as body parameters and parses
     * the reply as PersonDataSaveRep.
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
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors are reduced to a call with no arguments, so the
                        // presenter can only show a generic error.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Uploads the file at req.getFile() as the multipart part "file", together with an "openid"
     * part, at high priority. It uses its own OkHttpClient with basic request logging and long
     * connect, read and write timeouts instead of the library's shared client.
     */
    public static void onUpload(UpLoadReq req, final MvpCallback<UpLoadRep> callback) {

        // A new client is built on every call, so these settings apply only to this upload.
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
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
