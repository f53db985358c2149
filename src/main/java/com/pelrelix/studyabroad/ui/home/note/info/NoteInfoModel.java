/*
 * Sends the note screen's server requests. Five methods each POST a request object as body
 * parameters to an endpoint taken from ApiEndPoint, parse the reply into the matching response
 * type and pass it to an MvpCallback. onDownload instead saves a file from a URL into the app
 * cache directory. Every POST runs on the IO scheduler and reports back on the Android main
 * thread, so callers can update views from their callbacks. POST failures reach the caller as
 * onError with no detail, and only the download reports a message, through onFailure.
 */
package com.pelrelix.studyabroad.ui.home.note.info;

import android.util.Log;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.person.NoteInfoRep;
import com.pelrelix.studyabroad.data.person.NoteInfoReq;
import com.pelrelix.studyabroad.data.report.ReportIndexRep;
import com.pelrelix.studyabroad.data.report.ReportIndexReq;
import com.pelrelix.studyabroad.data.user.UserNoteAddCollectRep;
import com.pelrelix.studyabroad.data.user.UserNoteAddCollectReq;
import com.pelrelix.studyabroad.data.user.UserNoteInfoDelRep;
import com.pelrelix.studyabroad.data.user.UserNoteInfoDelReq;
import com.pelrelix.studyabroad.data.user.UserNoteInfoSetSaveRep;
import com.pelrelix.studyabroad.data.user.UserNoteInfoSetSaveReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NoteInfoModel {

    /**
     * Fetches note details: the fields of req become body parameters, and the parsed NoteInfoRep
     * is passed to onSuccess.
     */
    public static void getNoteInfo(NoteInfoReq req, final MvpCallback<NoteInfoRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getPersonNoteInfo())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(NoteInfoRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoteInfoRep>() {
                    // The Disposable is discarded, so nothing here can cancel the request; callers
                    // must ignore results that arrive after their screen is gone.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NoteInfoRep rep) {
                        // The parsed response goes straight to the caller, and any success flag
                        // inside it is checked by the caller, not here.
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so callers learn only that the request failed,
                        // not why.
                        callback.onError();
                    }

                    // Completion is not forwarded, so this method never calls callback.onComplete.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts a collect request to the user note collect endpoint, with the same threading and error
     * handling as getNoteInfo.
     */
    public static void onCollect(UserNoteAddCollectReq req, final MvpCallback<UserNoteAddCollectRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserNoteAddCollect())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(UserNoteAddCollectRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserNoteAddCollectRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserNoteAddCollectRep rep) {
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

    /**
     * Posts a report request to the report index endpoint, with the same flow as getNoteInfo.
     */
    public static void onReport(ReportIndexReq req, final MvpCallback<ReportIndexRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getReportIndex())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(ReportIndexRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReportIndexRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ReportIndexRep rep) {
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

    /**
     * Posts a note settings save request, with the same flow as getNoteInfo.
     */
    public static void onUserNoteInfoSetSave(UserNoteInfoSetSaveReq req, final MvpCallback<UserNoteInfoSetSaveRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserNoteInfoSetSave())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(UserNoteInfoSetSaveRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserNoteInfoSetSaveRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserNoteInfoSetSaveRep rep) {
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

    /**
     * Posts a note delete request, with the same flow as getNoteInfo.
     */
    public static void onUserNoteInfoDel(UserNoteInfoDelReq req,final MvpCallback<UserNoteInfoDelRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserNoteInfoDel())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(UserNoteInfoDelRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserNoteInfoDelRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserNoteInfoDelRep rep) {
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

    /**
     * Downloads url into the directory from AppUtils.getCacheFilePath() under fileName; for
     * example, fileName "a.pdf" is written as a.pdf in that directory. This method uses a
     * DownloadListener rather than an Rx observable, so it sets no schedulers of its own.
     */
    public static void onDownload(String url, final String fileName,final MvpCallback<String> callback) {
        Rx2AndroidNetworking.download(url, AppUtils.getCacheFilePath(), fileName)
                .setTag("downloadTest")
                .setPriority(Priority.MEDIUM)
                .build()
                .setDownloadProgressListener(new DownloadProgressListener() {
                    // Progress is received but ignored, so callers get no progress updates.
                    @Override
                    public void onProgress(long bytesDownloaded, long totalBytes) {

                    }
                })
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // The result string is empty; the caller identifies the file by the name
                        // it passed in.
                        callback.onSuccess("");
                        Log.e("test","onDownloadComplete");
                    }
                    @Override
                    public void onError(ANError error) {
                        // Unlike the POST methods, this forwards the error message, which may be
                        // null or empty.
                        callback.onFailure(error.getMessage());
                    }
                });
    }
}
