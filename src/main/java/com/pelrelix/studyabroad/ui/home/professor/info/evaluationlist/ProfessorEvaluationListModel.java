/*
 * Makes the two network calls behind the comment list, one fetching a page of comments and one
 * casting a like or dislike, and reports each result through an MvpCallback. Both methods post the
 * request object's fields as body parameters and parse the reply into the given response class.
 * Each call runs on the io scheduler, and onSuccess or onError is delivered on the Android main
 * thread, so callers may touch views from the callback.
 */
package com.pelrelix.studyabroad.ui.home.professor.info.evaluationlist;

import com.rx2androidnetworking.Rx2ANRequest;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.teach.TeachCommentListRep;
import com.pelrelix.studyabroad.data.index.teach.TeachCommentListReq;
import com.pelrelix.studyabroad.data.index.teach.TeachCommentlikeRep;
import com.pelrelix.studyabroad.data.index.teach.TeachCommentlikeReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ProfessorEvaluationListModel {

    public static void getData(TeachCommentListReq req, final MvpCallback<TeachCommentListRep> callback) {
        Rx2ANRequest request = Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getTeachCommentList())
                .addBodyParameter(req).build();
        Observable<TeachCommentListRep> mObservable =
                request.getObjectObservable(TeachCommentListRep.class);

        // observeOn with the main thread is what lets the presenter's callbacks update views;
        // without it, onNext would run on an io thread.
        mObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TeachCommentListRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TeachCommentListRep rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so the callback learns only that the call
                        // failed, whether from the network or from parsing.
                        callback.onError();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void onCommentLike(TeachCommentlikeReq req, final MvpCallback<TeachCommentlikeRep> callback) {
        // Uses the same pipeline as getData, but against the like endpoint and parsing a
        // TeachCommentlikeRep.
        Rx2ANRequest request = Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getTeachCommentLike())
                .addBodyParameter(req).build();
        Observable<TeachCommentlikeRep> mObservable =
                request.getObjectObservable(TeachCommentlikeRep.class);

        mObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TeachCommentlikeRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TeachCommentlikeRep rep) {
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


}
