/*
 * Serves the tag picker with two server calls: a search of existing tags that shows no loading,
 * and a sensitive-word check that does. Both check the view is attached before sending and again
 * when the answer arrives. Search answers go to showData together with the request's keyword. The
 * check's outcome goes to one of three view calls: passed, refused for sensitive words, or refused
 * for another reason and shown as a toast.
 */
package com.pelrelix.studyabroad.ui.home.note.add.tag;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.user.UserNoteLableSearchRep;
import com.pelrelix.studyabroad.data.user.UserNoteLableSearchReq;
import com.pelrelix.studyabroad.data.usercommon.CheckSensitiveWordsRep;
import com.pelrelix.studyabroad.data.usercommon.CheckSensitiveWordsReq;
import com.pelrelix.studyabroad.ui.studyAbroadCircle.topic.create.CreateTopicModel;

/**
 * Searches existing note tags as the user types, and checks a new tag for sensitive words before
 * it is added (the same check topics and personal tags use).
 */
public class NoteAddTagPresenter extends BasePresenter<NoteAddTagView> {

    /**
     * Runs on every keystroke, so it shows no loading dialog.
     */
    public void getData(UserNoteLableSearchReq req) {
        if (!isViewAttached()) return;
        NoteAddTagModel.getData(req, new MvpCallback<UserNoteLableSearchRep>() {
            @Override
            public void onSuccess(UserNoteLableSearchRep rep) {
                if (!isViewAttached()) return;
                if (rep.isSuccess()) {
                    // The keyword comes from the request object so the view can tell which query
                    // these tags answer; a refused search only toasts and leaves the current list
                    // in place.
                    getView().showData(req.getKeyword(), rep);
                } else {
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) return;
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void onCheckSensitive(CheckSensitiveWordsReq req) {
        if (!isViewAttached()) return;
        getView().showLoading();
        // The check goes through CreateTopicModel, so any change to that request also changes how
        // tags are checked.
        CreateTopicModel.onCheckSensitive(req, new MvpCallback<CheckSensitiveWordsRep>() {
            @Override
            public void onSuccess(CheckSensitiveWordsRep rep) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                // isSuccess is tested before isSensitiveWord, so only a failed check can open the
                // sensitive-word dialog; hideLoading runs before every branch.
                if (rep.isSuccess()) {
                    getView().showData(rep);
                } else if (rep.isSensitiveWord()) {
                    getView().onShowSensitiveWord(rep);
                } else {
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                getView().showToast(msg);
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
