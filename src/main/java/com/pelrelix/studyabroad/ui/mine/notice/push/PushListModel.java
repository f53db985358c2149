/*
 * Sends the push-list, single-read and read-all requests over the network. Each static method
 * posts the request object's fields as the body to a URL from ApiEndPoint and parses the reply
 * into the matching response class. The call runs on the io scheduler and its result is delivered
 * on the main thread. onNext maps to callback.onSuccess and onError to callback.onError; the
 * callback's onFailure and onComplete are never called here. The Disposable from onSubscribe is
 * not kept, so this class cannot cancel a request once it has started.
 */
package com.pelrelix.studyabroad.ui.mine.notice.push;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.PushReadAllRep;
import com.pelrelix.studyabroad.data.user.PushReadAllReq;
import com.pelrelix.studyabroad.data.user.UserPushListRep;
import com.pelrelix.studyabroad.data.user.UserPushListReq;
import com.pelrelix.studyabroad.data.user.UserPushReadRep;
import com.pelrelix.studyabroad.data.user.UserPushReadReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PushListModel {

    /**
     * Serves both first-page and load-more requests; the page and per_page set in req decide which
     * page comes back.
     */
    public static void getData(UserPushListReq req, MvpCallback<UserPushListRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserPushList())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(UserPushListRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserPushListRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserPushListRep rep) {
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
     * Marks one push as read, identified by the id and openid in req.
     */
    public static void onPushRead(UserPushReadReq req, MvpCallback<UserPushReadRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserPushRead())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(UserPushReadRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserPushReadRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserPushReadRep rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the throwable before reporting an error, because the callback
                        // carries no details.
                        AppLogger.d(e, e.getMessage());
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Marks every push of the openid in req as read.
     */
    public static void onPushReadAll(PushReadAllReq req, MvpCallback<PushReadAllRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getPushReadAll())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(PushReadAllRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PushReadAllRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PushReadAllRep rep) {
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
