/*
 * Sits between the activity and RegBindMobileModel for the code request. It shows a loading
 * indicator before the call and hides it on every reply. It forwards a success to
 * onGetCodeSuccess, a failure message to a toast, and an error to showErr.
 */
package com.pelrelix.studyabroad.ui.register.bindmobile;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.BindMobileCodeRep;
import com.pelrelix.studyabroad.data.user.BindMobileCodeReq;

public class RegBindMobilePresenter extends BasePresenter<RegBindMobileView> {

    public void onBindMobileCode(BindMobileCodeReq req) {
        // When the view is detached, no request is sent, so showLoading is never shown without a
        // matching hide.
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        RegBindMobileModel.onBindMobileCode(req, new MvpCallback<BindMobileCodeRep>() {
            @Override
            public void onSuccess(BindMobileCodeRep rep) {
                // The reply can arrive after onDestroy has detached the view, and this check keeps
                // it from touching a destroyed activity.
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().onGetCodeSuccess(rep);
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
