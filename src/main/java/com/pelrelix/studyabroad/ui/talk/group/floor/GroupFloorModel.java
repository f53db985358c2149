/*
 * Sends a join-group request and reports the outcome through an MvpCallback. The work runs on the
 * io scheduler and the callback fires on the main thread. Only onSuccess and onError are called
 * here, so a server-side rejection reaches the caller as a GroupJoinRep whose own success flag
 * must be checked.
 */
package com.pelrelix.studyabroad.ui.talk.group.floor;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.group.GroupJoinRep;
import com.pelrelix.studyabroad.data.group.GroupJoinReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GroupFloorModel {
    public static void onGroupJoin(GroupJoinReq req, MvpCallback<GroupJoinRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getGroupJoin())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(GroupJoinRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupJoinRep>() {
                    // The Disposable is not kept, so the request is not cancelled from here when
                    // the screen goes away; callers rely on their own attachment checks.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GroupJoinRep groupJoinRep) {
                        callback.onSuccess(groupJoinRep);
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
