/*
 * Sends the follow request as a POST whose body fields come from the request object, then parses
 * the reply into FollowAddRep. The call runs on the io scheduler and its results are delivered on
 * the Android main thread, so callbacks may update views directly.
 */
package com.pelrelix.studyabroad.ui.mine.user.follow;

import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.person.FollowAddRep;
import com.pelrelix.studyabroad.data.person.FollowAddReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Follow or unfollow a user. The same request toggles: the reply carries the new is_follow state.
 */
public class FollowListModel {

    public static void onFollowAdd(FollowAddReq req, final MvpCallback<FollowAddRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getPersonFollowAdd())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(FollowAddRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FollowAddRep>() {
                    // The Disposable is not kept, so the request runs to its end even after the
                    // calling screen is gone.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FollowAddRep rep) {
                        // Only onSuccess and onError are ever called on the callback here, so a
                        // reply the server refused still arrives through onSuccess and the caller
                        // must check it.
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse error is logged, then reported with no message and no
                        // Throwable.
                        AppLogger.d(e, e.getMessage());
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
