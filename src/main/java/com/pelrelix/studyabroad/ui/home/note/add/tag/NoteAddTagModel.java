/*
 * Sends a label search as a POST to the API endpoint. The request object's fields become the form
 * body, and the reply is parsed into UserNoteLableSearchRep. The call runs on RxJava's io
 * scheduler and the callback runs on the Android main thread. A parsed reply goes to onSuccess,
 * and any failure goes to onError, which carries no cause.
 */
package com.pelrelix.studyabroad.ui.home.note.add.tag;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.UserNoteLableSearchRep;
import com.pelrelix.studyabroad.data.user.UserNoteLableSearchReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NoteAddTagModel {
    /**
     * Returns at once and reports later through the callback; the Disposable is not kept.
     */
    public static void getData(UserNoteLableSearchReq req , final MvpCallback<UserNoteLableSearchRep> callback){
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserNoteLableSearch())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(UserNoteLableSearchRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserNoteLableSearchRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserNoteLableSearchRep value) {
                        callback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so callers only learn that the search failed.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
