/*
 * Sends three POST requests: hot topics, saving topics to the user, and the sensitive-word check.
 * Each request object's fields are sent as body parameters. Each call is built into an RxJava
 * observable that does the network work on the io scheduler and delivers on the Android main
 * thread. Every parsed response goes to callback.onSuccess even when it reports failure, so the
 * caller must check its status. Any error in the stream, from the network or from parsing, reaches
 * callback.onError with no details. The callback's onFailure and onComplete are never called here.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.topic.create;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.UserLabelSaveRep;
import com.pelrelix.studyabroad.data.user.UserLabelSaveReq;
import com.pelrelix.studyabroad.data.usercommon.CheckSensitiveWordsRep;
import com.pelrelix.studyabroad.data.usercommon.CheckSensitiveWordsReq;
import com.pelrelix.studyabroad.data.usercommon.GetHotLableRep;
import com.pelrelix.studyabroad.data.usercommon.GetHotLableReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CreateTopicModel {
    public static void getHotLable(GetHotLableReq req, final MvpCallback<GetHotLableRep> callback) {

        // The response body is parsed into GetHotLableRep, and its data list becomes the hot-tag
        // adapter's items in the activity.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserCommonGetHotLable())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(GetHotLableRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetHotLableRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GetHotLableRep rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so the caller only learns that the request
                        // failed, not why.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //添加话题到个人身上
    public static void onLabelSave(UserLabelSaveReq req, final MvpCallback<UserLabelSaveRep> callback){

        // Same flow as getHotLable, but the response is parsed into UserLabelSaveRep.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserLabelSave())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(UserLabelSaveRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserLabelSaveRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserLabelSaveRep rep) {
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


    //校验敏感词
    public static void onCheckSensitive(CheckSensitiveWordsReq req, final MvpCallback<CheckSensitiveWordsRep> callback){
        // Same flow, parsed into CheckSensitiveWordsRep. The caller decides from the response
        // whether the word passed or should be rejected.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getCheckSensitiveWords())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(CheckSensitiveWordsRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckSensitiveWordsRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CheckSensitiveWordsRep rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed check reports only onError, so the activity neither adds the
                        // tag nor shows the sensitive-word dialog.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
