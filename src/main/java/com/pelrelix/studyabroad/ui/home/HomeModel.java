/*
 * Runs the home screen's two POST requests and turns their results into MvpCallback calls. Each
 * method sends the request object as body parameters to a URL taken from ApiEndPoint and parses
 * the reply into the given response type. The network work runs on the IO scheduler and the result
 * is delivered on the Android main thread, so the callback may touch views. A parsed reply goes to
 * onSuccess and any error to onError; the Disposable is not stored, so callers get no handle to
 * cancel and must check themselves whether their view still exists when the reply comes.
 */
package com.pelrelix.studyabroad.ui.home;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.IndexRep;
import com.pelrelix.studyabroad.data.index.IndexReq;
import com.pelrelix.studyabroad.data.version.VersionIndexRep;
import com.pelrelix.studyabroad.data.version.VersionIndexReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomeModel {
    /**
     * Fetches the index data; addBodyParameter turns the fields of req into form body parameters.
     */
    public static void getData(IndexReq req, final MvpCallback<IndexRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getIndexIndex())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(IndexRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndexRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IndexRep rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is not passed on, so the caller cannot tell a timeout from
                        // a parse error and only learns that the request failed.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as getData, aimed at the version endpoint and parsed as VersionIndexRep.
     */
    public static void getVersion(VersionIndexReq req, final MvpCallback<VersionIndexRep> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getVersionIndex())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(VersionIndexRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VersionIndexRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VersionIndexRep rep) {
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
