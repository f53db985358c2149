/*
 * Sends the notice-screen requests to the server: fetching a page of user notices, marking one or
 * all as read, and deleting one or all. Each static method adds its request object as body
 * parameters to a POST to its ApiEndPoint address and parses the reply into the given response
 * class. The call runs on the io scheduler and the result is delivered on the Android main thread.
 * A parsed reply goes to callback.onSuccess whatever its own success flag says, and any error
 * becomes callback.onError with no argument, so judging the reply is left to the caller. The
 * methods hold no state and need no call order.
 */
package com.pelrelix.studyabroad.ui.mine.notice.interact;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.user.NoticeDelAllRep;
import com.pelrelix.studyabroad.data.user.NoticeDelAllReq;
import com.pelrelix.studyabroad.data.user.NoticeDelRep;
import com.pelrelix.studyabroad.data.user.NoticeDelReq;
import com.pelrelix.studyabroad.data.user.NoticeReadAllReq;
import com.pelrelix.studyabroad.data.user.UserNoticeListRep;
import com.pelrelix.studyabroad.data.user.UserNoticeListReq;
import com.pelrelix.studyabroad.data.user.UserNoticeReadRep;
import com.pelrelix.studyabroad.data.user.UserNoticeReadReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class InteractListModel {
    /**
     * Fetches one page of notices for req; the presenter uses this same call for both the first
     * load and load-more. Unlike the other methods, an error here reaches the callback without
     * being logged.
     */
    public static void getData(UserNoticeListReq req, final MvpCallback<UserNoticeListRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserNoticeList())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(UserNoticeListRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserNoticeListRep>() {
                    // The Disposable is not kept, so nothing here cancels the request, and a reply
                    // that arrives after the screen has gone still reaches the callback.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserNoticeListRep rep) {
                        // Fires once with the whole parsed reply; a reply carrying a server-side
                        // failure also lands here, not in onError.
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures and failures to parse the reply both end up here, and
                        // the throwable is dropped, so the caller gets no detail.
                        callback.onError();
                    }

                    // callback.onComplete is not called from here or from any other method in this
                    // class, so callers can't rely on it.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same pipeline as getData, for the notice-read endpoint; the parsed UserNoticeReadRep is
     * handed over as is.
     */
    public static void onUserNoticeRead(UserNoticeReadReq req, final MvpCallback<UserNoticeReadRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserNoticeRead())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(UserNoticeReadRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserNoticeReadRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserNoticeReadRep rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is logged before the detail-free onError, which is the
                        // only trace of why the request failed.
                        AppLogger.d(e, e.getMessage());
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same pipeline for deleting notices described by req, parsed into NoticeDelRep.
     */
    public static void onNoticeDel(NoticeDelReq req, final MvpCallback<NoticeDelRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserNoticeDel())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(NoticeDelRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoticeDelRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NoticeDelRep rep) {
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
     * Same pipeline for the delete-all endpoint, parsed into NoticeDelAllRep.
     */
    public static void onNoticeDelAll(NoticeDelAllReq req, final MvpCallback<NoticeDelAllRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserNoticeDelAll())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(NoticeDelAllRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoticeDelAllRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NoticeDelAllRep rep) {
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
     * The reply is parsed straight into RepCode rather than a response class of its own, so the
     * caller only sees what RepCode holds.
     */
    public static void onNoticeReadAll(NoticeReadAllReq req, final MvpCallback<RepCode> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserNoticeReadAll())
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
