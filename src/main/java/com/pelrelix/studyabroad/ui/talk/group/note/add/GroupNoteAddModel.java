/*
 * Holds two network calls for the group note editor: a multipart upload of one local file with the
 * user's openid, and a form post that saves the note. Both run on an IO thread, decode the JSON
 * reply into the given type, and call back on the main thread with onSuccess for any decoded reply
 * or onError after logging a failure.
 */
package com.pelrelix.studyabroad.ui.talk.group.note.add;

import com.androidnetworking.common.Priority;
import com.androidnetworking.interceptors.HttpLoggingInterceptor;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.group.GroupNoteSaveRep;
import com.pelrelix.studyabroad.data.group.GroupNoteSaveReq;
import com.pelrelix.studyabroad.data.upload.UpLoadRep;
import com.pelrelix.studyabroad.data.upload.UpLoadReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Uploads the media of a group note, then saves the note (a nopenid in the request edits it).
 */
public class GroupNoteAddModel {

    public static void onUpload(UpLoadReq req, final MvpCallback<UpLoadRep> callback) {
        // Uploads get their own client with long timeouts, as the other upload models do.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .connectTimeout(5000, TimeUnit.SECONDS)
                .readTimeout(5000, TimeUnit.SECONDS)
                .writeTimeout(5000, TimeUnit.SECONDS)
                .build();
        // The file goes in the multipart part named file and the openid as a plain part beside it;
        // Priority.HIGH moves this request ahead of normal ones in the networking library's queue.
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
                        // Every decoded reply goes to onSuccess, including ones whose code reports
                        // a failure; the presenter tells them apart.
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

    public static void onAddNote(GroupNoteSaveReq req, final MvpCallback<GroupNoteSaveRep> callback) {
        // No client is set here, so the save uses the library's default client rather than the
        // upload client and its timeouts.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getGroupNoteSave())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(GroupNoteSaveRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupNoteSaveRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GroupNoteSaveRep rep) {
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
