/*
 * Requests the school list through the model and, on return, either hides the empty layout and
 * passes the response to the view or shows a no-network state. Each callback first checks that the
 * view is still attached, so responses that arrive after detachView are dropped.
 */
package com.pelrelix.studyabroad.ui.register.schoolinfo.search;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.GetUsaSchoolRep;
import com.pelrelix.studyabroad.data.user.GetUsaSchoolReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class SchoolSearchPresenter extends BasePresenter<SchoolSearchView> {

    public void getData(GetUsaSchoolReq req, EmptyLayout emptyLayout) {
        // With no attached view, no request is sent.
        if (!isViewAttached()) {
            return;
        }
        SchoolSearchModel.getData(req, new MvpCallback<GetUsaSchoolRep>() {
            @Override
            public void onSuccess(GetUsaSchoolRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                if (rep.isSuccess()) {
                    emptyLayout.hide();
                    getView().showData(rep);
                } else {
                    // A server-side failure reuses the no-network status but shows the server's
                    // own message.
                    emptyLayout.setEmptyMessage(rep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) {
                    return;
                }
                emptyLayout.setEmptyMessage(message);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onError() {
                // No message is available here, so only the status changes.
                if (!isViewAttached()) return;
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
