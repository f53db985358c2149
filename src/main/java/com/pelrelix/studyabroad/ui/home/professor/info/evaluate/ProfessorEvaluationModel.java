/*
 * Sends a professor comment to the server and reports the parsed TeachCommentSaveRep, or the
 * failure, through an MvpCallback. The request runs on RxJava's io scheduler and the result is
 * delivered on the Android main thread, so the callbacks may touch views.
 */
package com.pelrelix.studyabroad.ui.home.professor.info.evaluate;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.teach.TeachCommentSaveRep;
import com.pelrelix.studyabroad.data.index.teach.TeachCommentSaveReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ProfessorEvaluationModel {
    public static void onCommentSave(TeachCommentSaveReq req, final MvpCallback<TeachCommentSaveRep> callback) {
        // The request object's fields are posted as body parameters to the comment-save endpoint
        // that ApiEndPoint supplies.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getTeachCommentSave())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(TeachCommentSaveRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TeachCommentSaveRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TeachCommentSaveRep teachCommentSaveRep) {
                        callback.onSuccess(teachCommentSaveRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parsing error is reported only as onError, without the
                        // exception.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
