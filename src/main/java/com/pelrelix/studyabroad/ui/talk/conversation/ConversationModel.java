/*
 * Posts a chat-table request and hands the parsed ChatTableRep to an MvpCallback. The network call
 * runs on an io scheduler and results are observed on the Android main thread, so the callbacks
 * can touch views.
 */
package com.pelrelix.studyabroad.ui.talk.conversation;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.schoolTimetab.ChatTableRep;
import com.pelrelix.studyabroad.data.schoolTimetab.ChatTableReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ConversationModel {
    public static void getChatTable(ChatTableReq req, final MvpCallback<ChatTableRep> callBack) {
        // The request object's fields become the POST body, and the endpoint comes from
        // ApiEndPoint.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getChatTable())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(ChatTableRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatTableRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ChatTableRep chatTableRep) {
                        callBack.onSuccess(chatTableRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error, from the network or from parsing, maps to onError with
                        // no detail; onFailure and onComplete are never called from here.
                        callBack.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
