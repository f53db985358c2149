/*
 * Sends the group-info requests to the server. Each of the four static methods posts the request
 * object's fields as body parameters to its ApiEndPoint URL and parses the reply into the matching
 * response type. The network call runs on the io scheduler and the result is delivered on the
 * Android main thread. A parsed reply goes to callback.onSuccess and any error goes to
 * callback.onError without detail, so the caller cannot tell a network failure from a parse
 * failure.
 */
package com.pelrelix.studyabroad.ui.talk.group.info;

import com.rx2androidnetworking.Rx2ANRequest;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.group.GroupLoginOutRep;
import com.pelrelix.studyabroad.data.group.GroupLoginOutReq;
import com.pelrelix.studyabroad.data.group.GroupNameSaveRep;
import com.pelrelix.studyabroad.data.group.GroupNameSaveReq;
import com.pelrelix.studyabroad.data.group.GroupNoteIndexRep;
import com.pelrelix.studyabroad.data.group.GroupNoteIndexReq;
import com.pelrelix.studyabroad.data.group.GroupSetRep;
import com.pelrelix.studyabroad.data.group.GroupSetReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Describe:群聊信息model层
 */
public class GroupInfoModel {
    /**
     * Fetches the group note index. Unlike the other three methods, it does not log the error
     * before calling onError.
     */
    public static void getData(GroupNoteIndexReq param, final MvpCallback<GroupNoteIndexRep> callback) {
        Rx2ANRequest build = Rx2AndroidNetworking
                .post(ApiEndPoint.getApiEndPoint().getGroupNoteIndex())
                .addBodyParameter(param)
                .build();

        // subscribeOn keeps the request off the main thread, and observeOn lets the callbacks
        // touch views directly.
        build.getObjectObservable(GroupNoteIndexRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupNoteIndexRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GroupNoteIndexRep rep) {
                        // Passes the reply on as parsed; any result code inside it is left for the
                        // callback to check.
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
     * One endpoint serves both the disturbing and the pinning switches; the request's fields tell
     * which setting is meant.
     */
    public static void onGroupSet(GroupSetReq param, final MvpCallback<GroupSetRep> callback) {
        Rx2ANRequest build = Rx2AndroidNetworking
                .post(ApiEndPoint.getApiEndPoint().getGroupSet())
                .addBodyParameter(param)
                .build();

        build.getObjectObservable(GroupSetRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupSetRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GroupSetRep rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the throwable before reporting failure, because the callback
                        // receives no error object.
                        AppLogger.d(e, e.getMessage());
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Saves a new group name and hands the parsed reply to the callback.
     */
    public static void onGroupNameSave(GroupNameSaveReq param, final MvpCallback<GroupNameSaveRep> callback) {
        Rx2ANRequest build = Rx2AndroidNetworking
                .post(ApiEndPoint.getApiEndPoint().getGroupNameSave())
                .addBodyParameter(param)
                .build();

        build.getObjectObservable(GroupNameSaveRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupNameSaveRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GroupNameSaveRep rep) {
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
     * Sends the leave-group request. The activity clears the RongIM conversation only after this
     * reports success.
     */
    public static void onGroupLoginOut(GroupLoginOutReq param, final MvpCallback<GroupLoginOutRep> callback) {
        Rx2ANRequest build = Rx2AndroidNetworking
                .post(ApiEndPoint.getApiEndPoint().getGroupLoginOut())
                .addBodyParameter(param)
                .build();

        build.getObjectObservable(GroupLoginOutRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupLoginOutRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GroupLoginOutRep rep) {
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
