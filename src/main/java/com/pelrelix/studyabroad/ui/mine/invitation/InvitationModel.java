/*
 * Posts an invite-friends request to the endpoint from ApiEndPoint, parses the reply into an
 * InviteFriendsRep and relays the outcome to an MvpCallback. The network work runs on the io
 * scheduler and the result is delivered on the Android main thread, so callbacks may touch views
 * directly. This code calls only onSuccess and onError on the callback.
 */
package com.pelrelix.studyabroad.ui.mine.invitation;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.InviteFriendsRep;
import com.pelrelix.studyabroad.data.user.InviteFriendsReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class InvitationModel {
    public static void onInviteFriends(InviteFriendsReq req, final MvpCallback<InviteFriendsRep> callback) {
        // addBodyParameter(req) sends the request object's fields as form body parameters of the
        // POST.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getInviteFriends())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(InviteFriendsRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InviteFriendsRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InviteFriendsRep userRep) {
                        // A single POST yields one parsed response, so this forwards that one
                        // result.
                        callback.onSuccess(userRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so the caller learns only that the request
                        // failed, not why.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
