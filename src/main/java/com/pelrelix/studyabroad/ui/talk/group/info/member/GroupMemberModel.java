/*
 * Posts the member-list request and delivers the parsed reply through the callback on the main
 * thread.
 */
package com.pelrelix.studyabroad.ui.talk.group.info.member;

import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.group.GroupUserListRep;
import com.pelrelix.studyabroad.data.group.GroupUserListReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Member list of one group (is_all 1 asks for every member).
 */
public class GroupMemberModel {

    public static void getData(GroupUserListReq req, final MvpCallback<GroupUserListRep> callback) {
        // The request object's fields are sent as the POST body, and the response is parsed into
        // GroupUserListRep.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getGroupUserList())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(GroupUserListRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupUserListRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GroupUserListRep rep) {
                        // Every parsed reply goes to onSuccess, including ones the server marks as
                        // failed; the presenter checks isSuccess.
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged and reported through onError with no message; this
                        // model never calls onFailure.
                        AppLogger.d(e, e.getMessage());
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
