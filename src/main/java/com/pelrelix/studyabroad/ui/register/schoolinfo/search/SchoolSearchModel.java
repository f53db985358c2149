/*
 * Sends the school-list request to the server and reports the parsed response through an
 * MvpCallback.
 */
package com.pelrelix.studyabroad.ui.register.schoolinfo.search;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.GetUsaSchoolRep;
import com.pelrelix.studyabroad.data.user.GetUsaSchoolReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SchoolSearchModel {
    /**
     * The request object is posted as body parameters. The call runs on an IO thread and the
     * result is delivered on the main thread, so callbacks may update views directly.
     */
    public static void getData(GetUsaSchoolReq req, MvpCallback<GetUsaSchoolRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getGetUsaSchool())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(GetUsaSchoolRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUsaSchoolRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetUsaSchoolRep rep) {
                        // Every parsed response goes to onSuccess, including ones the server marks
                        // unsuccessful; the presenter checks isSuccess.
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors reach the callback as onError with no
                        // message; onFailure and onComplete are never called from here.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
