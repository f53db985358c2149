/*
 * Sends one course search request as a POST with the request's fields as body parameters, then
 * hands the parsed EasyaSearchRep to the callback. The call runs on an IO thread and the callback
 * runs on the Android main thread, so callers may touch views in it. Any stream error reaches the
 * callback as onError with no message, and the callback's onFailure and onComplete are not called
 * here.
 */
package com.pelrelix.studyabroad.ui.home.easy.addeasy.course;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.schoolTimetab.EasyaSearchRep;
import com.pelrelix.studyabroad.data.schoolTimetab.EasyaSearchReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddEasyCourseModel {
    public static void getData(EasyaSearchReq req, MvpCallback<EasyaSearchRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getEasyaSearch())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(EasyaSearchRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EasyaSearchRep>() {

                    // The Disposable is not kept, so a sent request cannot be cancelled; the
                    // presenter's view-attached checks deal with replies that come after the
                    // screen is gone.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(EasyaSearchRep rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable t) {
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
