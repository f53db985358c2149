/*
 * Sends three profile requests to the server: load the person data, save it, and clear a binding.
 * Each static method posts its request object to an endpoint URL taken from ApiEndPoint and parses
 * the reply into the matching response class. The work runs on the io scheduler, and the result
 * comes back on the Android main thread through an MvpCallback: onSuccess gets the parsed
 * response, and onError is called with no detail. The subscription's Disposable is never kept, so
 * a call cannot be cancelled from this class once started.
 */
package com.pelrelix.studyabroad.ui.mine.edit;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.BindClearRep;
import com.pelrelix.studyabroad.data.user.BindClearReq;
import com.pelrelix.studyabroad.data.user.PersonDataRep;
import com.pelrelix.studyabroad.data.user.PersonDataReq;
import com.pelrelix.studyabroad.data.user.PersonDataSaveRep;
import com.pelrelix.studyabroad.data.user.PersonDataSaveReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EditProfileModel {
    /**
     * Loads the user's profile; the callback runs on the main thread, so it may update views
     * directly.
     */
    public static void getPersonData(PersonDataReq req, final MvpCallback<PersonDataRep> callback) {
        // The request object is added as body parameters of a POST to the person-data URL, and the
        // reply is parsed into a PersonDataRep.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserPersonData())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(PersonDataRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PersonDataRep>() {
                    // The Disposable is ignored here, so nothing can stop the request or keep the
                    // callback from running later.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(PersonDataRep rep) {
                        // The network observable emits at most one parsed response, so onSuccess
                        // runs at most once per call and onComplete needs no work.
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The throwable is dropped, so callers cannot tell a network failure from
                        // a parse failure.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Saves the edited profile with the same flow as loading, posting to the save URL and parsing
     * a PersonDataSaveRep.
     */
    public static void onPersonDataSave(PersonDataSaveReq req, final MvpCallback<PersonDataSaveRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserPersonDataSave())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(PersonDataSaveRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PersonDataSaveRep>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(PersonDataSaveRep rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Posts a bind-clear request and delivers a BindClearRep; the flow matches the other two
     * methods except for error logging.
     */
    public static void onBindClear(BindClearReq req, final MvpCallback<BindClearRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserBindClear())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(BindClearRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BindClearRep>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BindClearRep rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The only one of the three methods that logs the failure, passing the
                        // throwable and its message before notifying the callback.
                        AppLogger.d(throwable,throwable.getMessage());
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
