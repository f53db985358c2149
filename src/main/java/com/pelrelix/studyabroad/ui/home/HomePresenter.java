/*
 * Sends home-screen requests through HomeModel and routes the replies to the attached HomeView and
 * to a given EmptyLayout. Attachment is checked both before sending and again when the reply
 * arrives, since the view can detach while the request is in flight. For index data, a successful
 * reply hides the empty layout and shows the data, while a server-side refusal or a transport
 * error switches the layout to the no-network status so its retry control appears. For the version
 * check, only a successful reply reaches the view; every other outcome is ignored.
 */
package com.pelrelix.studyabroad.ui.home;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.index.IndexRep;
import com.pelrelix.studyabroad.data.index.IndexReq;
import com.pelrelix.studyabroad.data.version.VersionIndexRep;
import com.pelrelix.studyabroad.data.version.VersionIndexReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class HomePresenter extends BasePresenter<HomeView> {
    /**
     * The EmptyLayout is captured by the callback and used when the reply comes back, not taken
     * from the view.
     */
    public void getData(IndexReq req, final EmptyLayout emptyLayout) {
        if (!isViewAttached()) {
            return;
        }
        HomeModel.getData(req, new MvpCallback<IndexRep>() {
            @Override
            public void onSuccess(IndexRep rep) {
                if (isViewAttached()) {
                    // isSuccess reflects the server's own status flag, so a reply that parsed but
                    // was refused takes the else branch and shows rep.getMsg.
                    if (rep.isSuccess()) {
                        emptyLayout.hide();
                        getView().showData(rep);
                    } else {
                        emptyLayout.setEmptyMessage(rep.getMsg());
                        emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                    }
                }
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                // A transport error sets only the status, keeping whatever message the layout
                // already holds.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onFailure(String msg) {
                if (isViewAttached()) {
                    emptyLayout.setEmptyMessage(msg);
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Nothing is shown on failure, so a failed version check has no visible effect.
     */
    public void getVersion(VersionIndexReq req) {
        if (!isViewAttached()) {
            return;
        }
        HomeModel.getVersion(req, new MvpCallback<VersionIndexRep>() {
            @Override
            public void onSuccess(VersionIndexRep rep) {
                if (isViewAttached()) {
                    if (rep.isSuccess()) {
                        getView().showVersion(rep);
                    }
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailure(String msg) {
                if (isViewAttached()) {

                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
