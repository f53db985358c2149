/*
 * Drives the note detail screen. Each public method checks that a NoteInfoView is attached, shows
 * a loading indicator in most cases, calls the matching NoteInfoModel method and turns its
 * callbacks into view updates. Because the model never cancels a request, each callback checks
 * isViewAttached again before calling getView, so a result that arrives after the view has
 * detached is dropped. Where the loading indicator is shown, the success, failure and error
 * callbacks each hide it again, and onComplete does nothing. The note details request reports its
 * state through an EmptyLayout passed in by the caller instead of the loading indicator.
 */
package com.pelrelix.studyabroad.ui.home.note.info;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.person.NoteInfoRep;
import com.pelrelix.studyabroad.data.person.NoteInfoReq;
import com.pelrelix.studyabroad.data.report.ReportIndexRep;
import com.pelrelix.studyabroad.data.report.ReportIndexReq;
import com.pelrelix.studyabroad.data.user.UserNoteAddCollectRep;
import com.pelrelix.studyabroad.data.user.UserNoteAddCollectReq;
import com.pelrelix.studyabroad.data.user.UserNoteInfoDelRep;
import com.pelrelix.studyabroad.data.user.UserNoteInfoDelReq;
import com.pelrelix.studyabroad.data.user.UserNoteInfoSetSaveRep;
import com.pelrelix.studyabroad.data.user.UserNoteInfoSetSaveReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class NoteInfoPresenter extends BasePresenter<NoteInfoView> {

    /**
     * No loading indicator is used here: emptyLayout is hidden on success and switched to the
     * no-network status on failure or error.
     */
    public void getNoteInfo(NoteInfoReq req, final EmptyLayout emptyLayout) {
        // Returning early while detached means no request is sent at all.
        if (!isViewAttached()) {
            return;
        }
        NoteInfoModel.getNoteInfo(req, new MvpCallback<NoteInfoRep>() {
            @Override
            public void onSuccess(NoteInfoRep rep) {
                // Checked again because the view may have detached while the request was in
                // flight.
                if (!isViewAttached()) {
                    return;
                }
                // The empty layout is hidden before showData receives the response.
                emptyLayout.hide();
                getView().showData(rep);
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) {
                    return;
                }
                // A failure shows its message together with the no-network status.
                emptyLayout.setEmptyMessage(message);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                // An error carries no message, so only the status is set.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Downloads url to the cache under fileName, keeping the loading indicator up until the
     * download succeeds or fails.
     */
    public void onDownload(String url, final String fileName) {
        if (!isViewAttached()){
            return;
        }
        getView().showLoading();
        NoteInfoModel.onDownload(url, fileName, new MvpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                // The view receives the fileName it passed in, not the result string, which the
                // model sets to empty.
                getView().showDownLoadSuccess(fileName);
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                // A null or empty message falls back to fixed text, so a download failure always
                // produces a toast.
                if (message != null && !message.isEmpty()) {
                    getView().showToast(message);
                } else {
                    getView().showToast("下载失败！");
                }
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                // An error here only hides the loading indicator and shows no toast.
                getView().hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void onReport(ReportIndexReq req){
        if (!isViewAttached()){
            return;
        }
        getView().showLoading();
        NoteInfoModel.onReport(req, new MvpCallback<ReportIndexRep>() {
            @Override
            public void onSuccess(ReportIndexRep rep) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                // A reply can arrive normally yet report failure; in that case the server's
                // message is toasted instead of showing the success view.
                if (rep.isSuccess()){
                    getView().showReportSuccess(rep);
                }else {
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showToast(message);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                getView().hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The response goes to showCollectSuccess without an isSuccess check, so the view receives it
     * whether or not it reports success.
     */
    public void onCollect(UserNoteAddCollectReq req) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        NoteInfoModel.onCollect(req, new MvpCallback<UserNoteAddCollectRep>() {
            @Override
            public void onSuccess(UserNoteAddCollectRep rep) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showCollectSuccess(rep);
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showToast(message);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                getView().hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * isEncryption is captured here and handed back to showNoteInfoSetSuccess only when the reply
     * reports success.
     */
    public void onUserNoteInfoSetSave(UserNoteInfoSetSaveReq req, final boolean isEncryption) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        NoteInfoModel.onUserNoteInfoSetSave(req, new MvpCallback<UserNoteInfoSetSaveRep>() {
            @Override
            public void onSuccess(UserNoteInfoSetSaveRep rep) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                if (rep.isSuccess()) {
                    getView().showNoteInfoSetSuccess(rep, isEncryption);
                } else {
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showToast(message);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                getView().hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * nopenid is captured and passed unchanged to showNoteInfoDelSuccess when the reply reports
     * success.
     */
    public void onUserNoteInfoDel(UserNoteInfoDelReq req,final String nopenid){
        if (!isViewAttached()){
            return;
        }
        getView().showLoading();
        NoteInfoModel.onUserNoteInfoDel(req, new MvpCallback<UserNoteInfoDelRep>() {
            @Override
            public void onSuccess(UserNoteInfoDelRep rep) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                // Uses the same isSuccess split as onReport: the success view is shown on success,
                // and otherwise the server message is toasted.
                if (rep.isSuccess()){
                    getView().showNoteInfoDelSuccess(nopenid);
                }else {
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showToast(message);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                getView().hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
