/*
 * Posts a user search request to the user-search endpoint and hands the parsed reply to an
 * MvpCallback. The call runs on the RxJava io scheduler and results are delivered on the Android
 * main thread, so callback code may touch views directly.
 */
package com.pelrelix.studyabroad.ui.mine.user.serch;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.person.UserSearchRep;
import com.pelrelix.studyabroad.data.person.UserSearchReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserSearchModel {

    public static void getData(UserSearchReq data,MvpCallback<UserSearchRep> callback) {
        // The whole request object is passed as the body parameters, and the JSON reply is parsed
        // into UserSearchRep.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getPersonUserSearch())
                .addBodyParameter(data)
                .build()
                .getObjectObservable(UserSearchRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserSearchRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                    @Override
                    public void onNext(UserSearchRep data) {
                        callback.onSuccess(data);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Any error, whether from the network or from parsing, reaches the
                        // callback as onError with no detail. onComplete is not forwarded.
                        callback.onError();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
