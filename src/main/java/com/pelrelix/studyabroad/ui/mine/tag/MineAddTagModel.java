/*
 * Sends the tag save request to the label-save endpoint and reports the parsed response through an
 * MvpCallback. The call runs on the io scheduler and results are delivered on the Android main
 * thread, so callbacks may touch views. A parsed response goes to onSuccess and any error goes to
 * onError; the callback's onFailure and onComplete are never called here.
 */
package com.pelrelix.studyabroad.ui.mine.tag;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.UserLabelSaveRep;
import com.pelrelix.studyabroad.data.user.UserLabelSaveReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MineAddTagModel {


    /**
     * 标签保存
     */
    public static   void onLabelSave(UserLabelSaveReq req,final MvpCallback<UserLabelSaveRep> callback){
        // The request object's fields become the body parameters of the POST.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserLabelSave())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(UserLabelSaveRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserLabelSaveRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserLabelSaveRep rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures both land here, and the exception detail is
                        // not passed on because the callback takes no argument.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
