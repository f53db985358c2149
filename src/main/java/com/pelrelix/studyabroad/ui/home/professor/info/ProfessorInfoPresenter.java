/*
 * Bridges ProfessorInfoActivity and ProfessorInfoModel. A successful reply hides the empty layout
 * and goes to showData; any other outcome leaves the empty layout showing the no-network status.
 */
package com.pelrelix.studyabroad.ui.home.professor.info;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.teach.TeachInfoRep;
import com.pelrelix.studyabroad.data.index.teach.TeachInfoReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

/**
 * Loads the professor detail through ProfessorInfoModel.
 */
public class ProfessorInfoPresenter extends BasePresenter<ProfessorInfoView> {

    public void getTeachInfo(TeachInfoReq req, final EmptyLayout emptyLayout) {
        // No request is sent while no view is attached. Each callback repeats the check because
        // the activity may be destroyed before the reply comes.
        if (!isViewAttached()) return;
        ProfessorInfoModel.getTeachInfo(req, new MvpCallback<TeachInfoRep>() {
            @Override
            public void onSuccess(TeachInfoRep rep) {
                if (!isViewAttached()) return;
                if (rep.isSuccess()) {
                    emptyLayout.hide();
                    getView().showData(rep);
                } else {
                    // A reply with isSuccess false shows the server's msg as the empty message.
                    // showData is not called, so the view keeps whatever it showed before.
                    emptyLayout.setEmptyMessage(rep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) return;
                emptyLayout.setEmptyMessage(msg);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
