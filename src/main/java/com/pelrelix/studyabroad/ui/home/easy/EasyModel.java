/*
 * Posts a list request to the course-list endpoint, sending the request object as body parameters,
 * and parses the reply into EasyaListRep. The result or failure is passed to the given
 * MvpCallback.
 */
package com.pelrelix.studyabroad.ui.home.easy;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.easya.EasyaListRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaListReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EasyModel {
  public static void getData(EasyaListReq req,MvpCallback<EasyaListRep> callback){
    Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getEaysaLists())
        .addBodyParameter(req)
        .build()
        .getObjectObservable( EasyaListRep.class)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<EasyaListRep>() {
          @Override public void onSubscribe(Disposable d) {

          }

          @Override public void onNext(EasyaListRep easyaListRep) {
            callback.onSuccess(easyaListRep);
          }

          // The throwable is dropped; callers learn only that the request failed, not why.
          @Override public void onError(Throwable e) {
             callback.onError();
          }

          @Override public void onComplete() {

          }
        });
  }
}
