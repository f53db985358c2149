/*
 * Sends three POST requests through Rx2AndroidNetworking and hands each result to an MvpCallback.
 * Each request goes to an address taken from ApiEndPoint, carries the request object as its body
 * parameters, and has its response parsed into the matching Rep class. Work runs on the io
 * scheduler and results are observed on the main thread, so callbacks run on the UI thread. The
 * methods are static and keep no state, and each Disposable is discarded, so a request cannot be
 * cancelled from here. Only callback.onSuccess and callback.onError are ever called by this code.
 */
package com.pelrelix.studyabroad.ui.talk;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.group.GroupAddRep;
import com.pelrelix.studyabroad.data.group.GroupAddReq;
import com.pelrelix.studyabroad.data.group.GroupInfoRep;
import com.pelrelix.studyabroad.data.group.GroupInfoReq;
import com.pelrelix.studyabroad.data.usercommon.GetUserInfoRep;
import com.pelrelix.studyabroad.data.usercommon.GetUserInfoReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TalkModel {

    /**
     * Fetches group info. The response's own success flag is not checked here; TalkPresenter
     * checks isSuccess().
     */
    public static void getGroupInfo(GroupInfoReq reqContent, final MvpCallback<GroupInfoRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getGroupInfo())
                .addBodyParameter(reqContent)
                .build()
                .getObjectObservable(GroupInfoRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupInfoRep>() {
                    // The Disposable is ignored, so the request runs to completion even if the
                    // caller has gone away.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GroupInfoRep rep) {
                        // Called once with the parsed response, whether or not the server marked
                        // it successful.
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so network failures and parse failures both
                        // reach the callback as the same detail-free onError().
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Submits a group-add request and follows the same path as getGroupInfo: io thread for the
     * request, main thread for the callback.
     */
    public static void onGroupAdd(GroupAddReq reqContent, final MvpCallback<GroupAddRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getGroupAdd())
                .addBodyParameter(reqContent)
                .build()
                .getObjectObservable(GroupAddRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupAddRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GroupAddRep rep) {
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
     * Fetches user info the same way; the parsed GetUserInfoRep goes to callback.onSuccess.
     */
    public static void onGetUserInfo(GetUserInfoReq reqContent, final MvpCallback<GetUserInfoRep> callback){
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserCommonGetUserInfo())
                .addBodyParameter(reqContent)
                .build()
                .getObjectObservable(GetUserInfoRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUserInfoRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetUserInfoRep getUserInfoRep) {
                        callback.onSuccess(getUserInfoRep);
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
