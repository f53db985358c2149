/*
 * Runs a course submission for AddEasyView. It shows a loading state, calls AddEasyModel, and then
 * sends the reply to one of three places: success, a sensitive-word dialog, or a toast with the
 * server message. Transport errors end in showErr. Every callback first checks that the view is
 * still attached.
 */
package com.pelrelix.studyabroad.ui.home.easy.addeasy;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.easya.EasyaAddRep;
import com.pelrelix.studyabroad.data.index.easya.EasyaAddReq;

public class AddEasyPresenter extends BasePresenter<AddEasyView> {

  public void onAddEasy(EasyaAddReq req){
    if (!isViewAttached()) return;
    getView().showLoading();
    AddEasyModel.onAddEasy(req, new MvpCallback<EasyaAddRep>() {
      @Override public void onSuccess(EasyaAddRep easyaAddRep) {
        // The activity may have been destroyed while the request was in flight, so nothing is done
        // once it has detached.
        if (!isViewAttached()) return;
        getView().hideLoading();
        if (easyaAddRep.isSuccess()){
          getView().onAddEasySuccess(easyaAddRep);
        }else {
          if (easyaAddRep.isSensitiveWord()) {
            // The reply itself is passed as the RepCode, so the dialog can show its message.
            getView().onShowSensitiveWord(easyaAddRep);
          } else {
            getView().showToast(easyaAddRep.getMsg());
          }
        }
      }

      @Override public void onFailure(String content) {
        if (!isViewAttached()) return;
        getView().hideLoading();
        getView().showToast(content);
      }

      @Override public void onError() {
        if (!isViewAttached()) return;
        getView().hideLoading();
        getView().showErr();
      }

      @Override public void onComplete() {

      }
    });
  }
}
