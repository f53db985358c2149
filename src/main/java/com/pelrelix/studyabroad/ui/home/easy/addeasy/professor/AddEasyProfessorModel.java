/*
 * Sends a professor-list search to the teach-lists endpoint as a POST, with the request object's
 * fields as body parameters. The call runs on the IO scheduler and the result comes back on the
 * Android main thread. The callback gets onSuccess with the parsed TeachListsRep, or onError with
 * no details on any failure. The class is a single static method and keeps no state.
 */
package com.pelrelix.studyabroad.ui.home.easy.addeasy.professor;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.teach.TeachListsRep;
import com.pelrelix.studyabroad.data.index.teach.TeachListsReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddEasyProfessorModel {

    // 教授列表请求
    public static void getData(TeachListsReq req, final MvpCallback<TeachListsRep> callback){
        // The body parameters come from the TeachListsReq fields: keyword, page, per_page and
        // openid as set by the caller.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getTeachLists())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(TeachListsRep.class)
                .subscribeOn(Schedulers.io())// 在io线程发送网络请求
                .observeOn(AndroidSchedulers.mainThread())// 在主线程回调
                .subscribe(new Observer<TeachListsRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TeachListsRep rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is discarded, so the caller only learns that the request
                        // failed, not why.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
