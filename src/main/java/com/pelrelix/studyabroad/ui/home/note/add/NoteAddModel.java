/*
 * Sends the note editor's two server requests: the note save as form body parameters, and a
 * single-file multipart upload. Both methods run the call on the RxJava io scheduler and deliver
 * the result on the Android main thread, so callbacks may touch views. A parsed response goes to
 * callback.onSuccess whatever its success flag says. Any error the observable emits is logged and
 * reported as callback.onError with no message. The two methods share no state and can be called
 * in any order.
 */
package com.pelrelix.studyabroad.ui.home.note.add;

import com.androidnetworking.common.Priority;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;
import com.pelrelix.studyabroad.data.person.NoteAddRep;
import com.pelrelix.studyabroad.data.person.NoteAddReq;
import com.pelrelix.studyabroad.data.upload.UpLoadRep;
import com.pelrelix.studyabroad.data.upload.UpLoadReq;

import java.io.File;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

/**
 * Note saving (new or edited, by nopenid) and the file upload that feeds its images or video.
 */
public class NoteAddModel {

    /**
     * Saves a note; a request carrying nopenid updates that note instead of adding one.
     */
    public static void onAddNote(NoteAddReq req, final MvpCallback<NoteAddRep> callback) {
        // addBodyParameter(req) turns the request object's fields into form fields, so renaming a
        // field in NoteAddReq changes what the server receives.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserNoteInfoSave())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(NoteAddRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoteAddRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NoteAddRep rep) {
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
     * Sends the file at req.getFile() as the multipart part "file" with "openid" beside it.
     */
    public static void onUpLoad(UpLoadReq req, final MvpCallback<UpLoadRep> callback) {
        // This client is built for this call alone, and setOkHttpClient applies its timeouts to
        // this upload only, leaving other requests on the library's default client.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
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
                        AppLogger.d(e, e.getMessage());
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
