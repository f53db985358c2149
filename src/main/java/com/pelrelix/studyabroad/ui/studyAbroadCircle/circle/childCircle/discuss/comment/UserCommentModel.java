/*
 * Sends one comment-list request as a POST, with the request object's fields as body parameters,
 * and parses the reply into UserAritcleCommentListRep. The call runs on an I/O thread and delivers
 * its result to the callback on the Android main thread.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.discuss.comment;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.circle.UserAritcleCommentListRep;
import com.pelrelix.studyabroad.data.circle.UserAritcleCommentListReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserCommentModel {
    public static void getData(UserAritcleCommentListReq req, MvpCallback<UserAritcleCommentListRep> callback) {
        // The subscription is not kept, so a reply can arrive after the caller's screen is gone.
        // The presenter therefore checks for an attached view in every callback.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserAritcleCommentList())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(UserAritcleCommentListRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserAritcleCommentListRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserAritcleCommentListRep rep) {
                        // Every parsed reply goes to onSuccess, including replies the server marks
                        // as failed, so callers must check isSuccess.
                        callback.onSuccess(rep);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors reach the callback without a message;
                        // onFailure and onComplete are never called from here.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
