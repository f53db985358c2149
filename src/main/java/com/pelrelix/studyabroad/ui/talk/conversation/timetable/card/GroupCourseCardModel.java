/*
 * Posts a ChatDayEasyaReq as body parameters, parses the reply as ChatDayEasyaRep and hands it to
 * the caller's MvpCallback. The request runs on the IO scheduler and the callback runs on the
 * Android main thread, so callers can update views directly.
 */
package com.pelrelix.studyabroad.ui.talk.conversation.timetable.card;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.schoolTimetab.ChatDayEasyaRep;
import com.pelrelix.studyabroad.data.schoolTimetab.ChatDayEasyaReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Model类
 *
 */
public class GroupCourseCardModel {
    public static void onChatDayEasya(ChatDayEasyaReq req, final MvpCallback<ChatDayEasyaRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getChatDayEasya())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(ChatDayEasyaRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChatDayEasyaRep>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ChatDayEasyaRep rep) {
                // A reply that parsed counts as success here even when its own success flag is
                // false, so the caller must check that flag.
                callback.onSuccess(rep);
            }

            @Override
            public void onError(Throwable e) {
                // Any network or parse error reaches the callback as onError with no message, and
                // this path never calls onFailure.
                callback.onError();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
