/*
 * Posts a new course review to the add endpoint, sending the request object as body parameters,
 * and parses the reply into EasyaAddRep. The result or failure is passed to the given MvpCallback.
 */
package com.pelrelix.studyabroad.ui.home.easy.addeasy;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.easya.EasyaAddRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaAddReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddEasyModel {
  public static void onAddEasy(EasyaAddReq req,MvpCallback<EasyaAddRep> callback){
    Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getEaysaAddEaysa())
        .addBodyParameter(req)
        .build()
        .getObjectObservable( EasyaAddRep.class)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<EasyaAddRep>() {
          @Override public void onSubscribe(Disposable d) {

          }

          @Override public void onNext(EasyaAddRep easyaAddRep) {
            callback.onSuccess(easyaAddRep);
          }

          @Override public void onError(Throwable e) {
            // The throwable is dropped, so the presenter can only show a generic error.
            callback.onError();
          }

          @Override public void onComplete() {

          }
        });
  }
}
