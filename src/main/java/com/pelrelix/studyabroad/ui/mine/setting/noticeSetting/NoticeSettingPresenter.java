/*
 * Sits between NoticeSettingActivity and NoticeSettingModel. It starts a request only while a view
 * is attached, then checks the reply's success flag. Load results go to the empty layout and
 * showData. Save results go to the loading dialog, a toast, or onSetSuccess. Every callback checks
 * attachment again first, because the screen can be destroyed while a request is in flight.
 */
package com.pelrelix.studyabroad.ui.mine.setting.noticeSetting;

import ch.ielse.view.SwitchView;
import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.ReqCode;
import com.pelrelix.studyabroad.data.user.NoticeSetRep;
import com.pelrelix.studyabroad.data.user.NoticeSetSaveReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

/**
 * Reads the push settings, and saves one switch at a time.
 */
public class NoticeSettingPresenter extends BasePresenter<NoticeSettingView> {

    /**
     * Uses the passed empty layout instead of a loading dialog, because the whole page waits on
     * this load.
     */
    public void getNoticeSet(ReqCode req, final EmptyLayout emptyLayout) {
        if (!isViewAttached()) {
            return;
        }
        NoticeSettingModel.getNoticeSet(req, new MvpCallback<NoticeSetRep>() {
            @Override
            public void onSuccess(NoticeSetRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                // When the server refuses the load, its message is shown in the no-network state,
                // which offers retry.
                if (rep.isSuccess()) {
                    emptyLayout.hide();
                    getView().showData(rep);
                } else {
                    emptyLayout.setEmptyMessage(rep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return;
                }
                emptyLayout.setEmptyMessage(msg);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                // No message arrives on this path, so the layout keeps whatever text it already
                // had.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The switch is moved only after the server accepts, so isOpened and the switch travel with
     * the request.
     */
    public void onNoticeSetSave(NoticeSetSaveReq req, final boolean isOpened, final SwitchView view) {
        if (!isViewAttached()) {
            return;
        }
        // Each reply path below calls hideLoading before reporting, so the dialog is dismissed
        // whatever the outcome.
        getView().showLoading();
        NoticeSettingModel.onNoticeSetSave(req, new MvpCallback<RepCode>() {
            @Override
            public void onSuccess(RepCode rep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (rep.isSuccess()) {
                    getView().onSetSuccess(isOpened, view);
                } else {
                    // On refusal the switch is left untouched, so it still shows the saved state.
                    getView().showToast(rep.getMsg());
                }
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
