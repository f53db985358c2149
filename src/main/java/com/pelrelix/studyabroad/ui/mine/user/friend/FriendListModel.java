/*
 * Makes this screen's two network calls: one for a friend-list page and one for a follow request.
 * Each call posts the request object as body parameters to an address from ApiEndPoint and parses
 * the reply into the response class. The work runs on the io scheduler, and results are delivered
 * on the Android main thread. A parsed reply goes to callback.onSuccess and any error to
 * callback.onError; neither method calls onFailure or onComplete. The Disposable from onSubscribe
 * isn't kept, so nothing here cancels a call; the presenter drops late replies itself.
 */
package com.pelrelix.studyabroad.ui.mine.user.friend;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.person.FollowAddRep;
import com.pelrelix.studyabroad.data.person.FollowAddReq;
import com.pelrelix.studyabroad.data.person.FriendListRep;
import com.pelrelix.studyabroad.data.person.FriendListReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FriendListModel {

    public static void getData(FriendListReq req, final MvpCallback<FriendListRep> callback) {
        // Used for both the first page and load-more; page, per_page and type travel inside req.
        Rx2AndroidNetworking
                .post(ApiEndPoint.getApiEndPoint().getPersonFriendList())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(FriendListRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FriendListRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FriendListRep friendListRep) {
                        // A parsed reply is passed on even when its own success flag is false; the
                        // presenter checks isSuccess.
                        callback.onSuccess(friendListRep);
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

    public static void onFollowAdd(FollowAddReq req, final MvpCallback<FollowAddRep> callback) {
        Rx2AndroidNetworking
                .post(ApiEndPoint.getApiEndPoint().getPersonFollowAdd())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(FollowAddRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FollowAddRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FollowAddRep followAddRep) {
                        callback.onSuccess(followAddRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only this call logs the error before reporting it; errors from getData
                        // go to the callback without logging.
                        AppLogger.d(e, e.getMessage());
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
