/*
 * Sends a TeachListsReq as form body parameters to the teach-lists endpoint and passes the parsed
 * TeachListsRep to an MvpCallback. The request runs on the io scheduler and the results are
 * delivered on the main thread, so callbacks may touch views. Both methods build the same request
 * and handle it in the same way. Any error, from the network or from parsing, reaches
 * callback.onError without details. Neither method calls onFailure or onComplete on the callback.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.easya.professor;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.teach.TeachListsRep;
import com.pelrelix.studyabroad.data.index.teach.TeachListsReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CircleEasyProfessorModel {

    public static void getData(TeachListsReq req, final MvpCallback<TeachListsRep> callback) {
        // addBodyParameter(Object) sends the request object's fields as form parameters, so its
        // field names become the parameter names.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getTeachLists())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(TeachListsRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TeachListsRep>() {
                    // The Disposable is not kept, so the request runs to its end even after the
                    // screen goes away. Callers must ignore late results themselves.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TeachListsRep teachListsRep) {
                        // A single parsed response arrives here per request, whatever its success
                        // flag.
                        callback.onSuccess(teachListsRep);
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

    /**
     * The next page of the same professor list.
     */
    public static void getMoreData(TeachListsReq req, final MvpCallback<TeachListsRep> callback) {
        // Builds the same request as getData. Paging comes only from the page value already set in
        // req.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getTeachLists())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(TeachListsRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TeachListsRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TeachListsRep teachListsRep) {
                        callback.onSuccess(teachListsRep);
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

}
