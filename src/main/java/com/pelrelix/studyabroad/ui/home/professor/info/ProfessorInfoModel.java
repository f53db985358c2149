/*
 * Sends the teach-info request for ProfessorInfoPresenter and reports the outcome through
 * MvpCallback. The work runs on the IO scheduler and every callback is delivered on the Android
 * main thread, so the presenter may touch views directly.
 */
package com.pelrelix.studyabroad.ui.home.professor.info;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;
import com.pelrelix.studyabroad.data.index.teach.TeachInfoRep;
import com.pelrelix.studyabroad.data.index.teach.TeachInfoReq;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ProfessorInfoModel {

    /**
     * Loads a professor's profile with the courses they teach.
     */
    public static void getTeachInfo(TeachInfoReq req, final MvpCallback<TeachInfoRep> callback) {
        // The request object's fields are sent as form body parameters, and the reply is parsed
        // into TeachInfoRep.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getTeachInfo())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(TeachInfoRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TeachInfoRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TeachInfoRep rep) {
                        // Every parsed reply lands here whatever its success flag; the presenter
                        // checks isSuccess itself.
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.d(e, e.getMessage());
                        // Network and parse errors are logged and reported as onError; this model
                        // never calls onFailure or onComplete.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
