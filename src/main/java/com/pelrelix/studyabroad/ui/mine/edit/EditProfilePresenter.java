/*
 * Drives the profile editor's network calls and turns each answer into a call on EditProfileView.
 * Every method checks that a view is attached before it starts, and checks again inside each
 * callback, because the answer can arrive after the screen has gone. The profile load reports
 * through the EmptyLayout it is given. The other four show the loading dialog, hide it on every
 * answer, and then choose between success, a toast and the generic error. Requests go out through
 * EditProfileModel, MineModel and EducationInfoModel, each of which takes an MvpCallback.
 */
package com.pelrelix.studyabroad.ui.mine.edit;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.upload.UpLoadRep;
import com.pelrelix.studyabroad.data.upload.UpLoadReq;
import com.pelrelix.studyabroad.data.user.BindClearRep;
import com.pelrelix.studyabroad.data.user.BindClearReq;
import com.pelrelix.studyabroad.data.user.PersonDataRep;
import com.pelrelix.studyabroad.data.user.PersonDataReq;
import com.pelrelix.studyabroad.data.user.PersonDataSaveRep;
import com.pelrelix.studyabroad.data.user.PersonDataSaveReq;
import com.pelrelix.studyabroad.data.user.UserEducationDelRep;
import com.pelrelix.studyabroad.data.user.UserEducationDelReq;
import com.pelrelix.studyabroad.ui.mine.MineModel;
import com.pelrelix.studyabroad.ui.mine.edit.education.EducationInfoModel;
import com.pelrelix.studyabroad.view.EmptyLayout;

/**
 * Profile editing: load the profile, save it, upload a new avatar, unbind an account and delete an
 * education entry.
 */
public class EditProfilePresenter extends BasePresenter<EditProfileView> {

    /**
     * Loads the profile into the page's EmptyLayout instead of a dialog. On success the layout is
     * hidden and the data goes to the view. Any other answer sets STATUS_NO_NET, with the server's
     * or the failure's message where there is one. emptyLayout is final because the callback uses
     * it later.
     */
    public void getPersonData(PersonDataReq req, final EmptyLayout emptyLayout) {
        if (!isViewAttached()) {
            return;
        }
        EditProfileModel.getPersonData(req, new MvpCallback<PersonDataRep>() {
            @Override
            public void onSuccess(PersonDataRep rep) {
                // Checked again because the screen may have been detached while the request was
                // out.
                if (!isViewAttached()) {
                    return;
                }
                // A response that parsed but reports no success still shows the error state, using
                // rep's message as the text.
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
                // onError brings no text, so only the status is set here.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Saves the edited profile. The loading dialog shown here is hidden first in each answer path,
     * before the outcome is chosen.
     */
    public void onPersonDataSave(PersonDataSaveReq req) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        EditProfileModel.onPersonDataSave(req, new MvpCallback<PersonDataSaveRep>() {
            @Override
            public void onSuccess(PersonDataSaveRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // isSuccess is tested before isSensitiveWord, so onShowSensitiveWord is reached
                // only when the save failed. Any other refusal becomes a toast of rep's message.
                if (rep.isSuccess()) {
                    getView().onPersonDataSaveSuccess();
                } else if (rep.isSensitiveWord()) {
                    getView().onShowSensitiveWord(rep);
                } else {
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

    /**
     * The view shows the loading dialog before compressing the image; it is hidden here when the
     * upload answers.
     */
    public void onUpLoad(UpLoadReq req) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        // The avatar goes through MineModel's upload call. On success the whole UpLoadRep is
        // passed on, so the view can read what the server returned.
        MineModel.onUpload(req, new MvpCallback<UpLoadRep>() {
            @Override
            public void onSuccess(UpLoadRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (rep.isSuccess()) {
                    getView().onUpLoadSuccess(rep);
                } else {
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

    /**
     * Unbinds an account as described by req. The view hears only of success, and any refusal is
     * shown as a toast.
     */
    public void onBindClear(BindClearReq req) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        EditProfileModel.onBindClear(req, new MvpCallback<BindClearRep>() {
            @Override
            public void onSuccess(BindClearRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (rep.isSuccess()) {
                    getView().onBindClearSuccess();
                } else {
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

    /**
     * position is handed back so the view removes the row that was deleted.
     */
    public void onEducationDel(UserEducationDelReq req, final int position) {
        // Only the success branch passes position back. For example, deleting the row at index 2
        // ends in onEducationDelSuccess(2), while a refusal or failure shows a toast or the
        // generic error and calls nothing that removes a row.
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        // Deletion goes through EducationInfoModel, the model of the education editor screen.
        EducationInfoModel.onEducationDel(req, new MvpCallback<UserEducationDelRep>() {
            @Override
            public void onSuccess(UserEducationDelRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (rep.isSuccess()) {
                    getView().onEducationDelSuccess(position);
                } else {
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
