/*
 * Runs each request between the activity and ConflictBindMobileModel. Before a call it checks that
 * a view is attached and may show loading. Each callback re-checks attachment and hides loading,
 * then routes the result. A reply with isSuccess true reaches the view's success method; otherwise
 * the server's msg is shown as a toast, and an error shows the generic error view.
 */
package com.pelrelix.studyabroad.ui.register.bindmobile.conflict;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.CheckMobileCodeRep;
import com.pelrelix.studyabroad.data.user.CheckMobileCodeReq;
import com.pelrelix.studyabroad.data.user.ConflictMobileBindRep;
import com.pelrelix.studyabroad.data.user.ConflictMobileBindReq;

public class ConflictBindMobilePresenter extends BasePresenter<ConflictBindMobileView> {

    public void onCheckMobileCode(CheckMobileCodeReq checkreq, boolean isShow) {
        // Nothing is sent when no view is attached.
        if (!isViewAttached()) return;
        // Loading appears only for the first code request; resends from the dialog pass false.
        if (isShow) getView().showLoading();
        ConflictBindMobileModel.onCheckMobileCode(checkreq, new MvpCallback<CheckMobileCodeRep>() {
            @Override
            public void onSuccess(CheckMobileCodeRep rep) {
                // Re-checked because the activity may have been destroyed and detached while the
                // request was in flight.
                if (!isViewAttached()) return;
                // hideLoading runs even for a resend where no loading was shown.
                getView().hideLoading();
                if (rep.isSuccess()) {
                    getView().onGetCodeSuccess(rep);
                } else {
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showToast(errMsg);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showErr();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Binding always shows loading, and the same attachment checks guard every callback.
     */
    public void onConflictMobileBind(ConflictMobileBindReq req) {
        if (!isViewAttached()) return;
        getView().showLoading();
        ConflictBindMobileModel.onConflictMobileBind(req, new MvpCallback<ConflictMobileBindRep>() {
            @Override
            public void onSuccess(ConflictMobileBindRep rep) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                if (rep.isSuccess()) {
                    getView().onBindSuccess(rep);
                } else {
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showToast(errMsg);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showErr();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
