/*
 * Sends the two network requests behind article creation: a multipart upload of one local file and
 * a form post of the article itself. Both run the request on the RxJava io scheduler and deliver
 * the parsed response on the Android main thread. They report only to the given MvpCallback: a
 * parsed response goes to onSuccess, and any error, network or parsing, goes to onError with the
 * Throwable dropped.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.add;

import com.androidnetworking.common.Priority;
import com.androidnetworking.interceptors.HttpLoggingInterceptor;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.circle.ArticleAddRep;
import com.pelrelix.studyabroad.data.circle.ArticleAddReq;
import com.pelrelix.studyabroad.data.upload.UpLoadRep;
import com.pelrelix.studyabroad.data.upload.UpLoadReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ArticleAddModel {

    public static void onUpload(UpLoadReq upLoadReq, final MvpCallback<UpLoadRep> mvpCallback) {
        // A fresh OkHttpClient is built for each upload, with BASIC request logging and connect,
        // read and write timeouts of 5000 seconds each, instead of the library's shared client.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .connectTimeout(5000, TimeUnit.SECONDS)
                .readTimeout(5000, TimeUnit.SECONDS)
                .writeTimeout(5000, TimeUnit.SECONDS)
                .build();
        Rx2AndroidNetworking.upload(ApiEndPoint.getApiEndPoint().getUploadUpload())
                .setOkHttpClient(okHttpClient)
                .addMultipartFile("file", new File(upLoadReq.getFile()))
                .addMultipartParameter("openid", upLoadReq.getOpenid())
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
                    public void onNext(UpLoadRep upLoadRep) {
                        mvpCallback.onSuccess(upLoadRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is discarded, so the callback cannot tell a timeout from a
                        // server or parse failure.
                        mvpCallback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void onAddArticle(ArticleAddReq articleAddReq, final MvpCallback<ArticleAddRep> mvpCallback) {
        // Uses the library's default client, so the upload's long timeouts do not apply here;
        // addBodyParameter with an object sends its fields as form parameters.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getArticleAdd())
                .addBodyParameter(articleAddReq)
                .build()
                .getObjectObservable(ArticleAddRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleAddRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArticleAddRep articleAddRep) {
                        mvpCallback.onSuccess(articleAddRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpCallback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
