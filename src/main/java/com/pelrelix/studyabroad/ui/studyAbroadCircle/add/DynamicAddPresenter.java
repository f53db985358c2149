/*
 * Connects the new-dynamic screen to DynamicAddModel: onUpLoad sends one media file and
 * onAddDynamic publishes the post. Each call shows the loading state, and every callback returns
 * early if the view has detached before the reply lands. Upload replies go back with their
 * position tag so the view can match each one to the item it sent.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.add;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.dynamic.DynamicAddRep;
import com.pelrelix.studyabroad.data.dynamic.DynamicAddReq;
import com.pelrelix.studyabroad.data.upload.UpLoadRep;
import com.pelrelix.studyabroad.data.upload.UpLoadReq;

/**
 * Uploads the media of a new dynamic and publishes it.
 */
public class DynamicAddPresenter extends BasePresenter<DynamicAddView> {

    /**
     * position is the view's tag for the upload: -1 a camera photo, -2 a video, 0 and up the index
     * of an album image in the current batch. It is handed back unchanged.
     */
    public void onUpLoad(UpLoadReq req, final int position) {
        // With no view attached nothing is uploaded, so no reply arrives for a tag the view never
        // sent.
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        DynamicAddModel.onUpload(req, new MvpCallback<UpLoadRep>() {
            @Override
            public void onSuccess(UpLoadRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                // Single uploads (negative position) end here; an album batch ends in the view once
                // every reply of the batch has arrived.
                if (position < 0) {
                    getView().hideLoading();
                }
                // Take a batch of three album images at positions 0, 1 and 2: showLoading runs
                // three times, and successful replies leave the loading state up. A refused reply
                // hides it at once, even while the rest of the batch is still out.
                if (rep.isSuccess()) {
                    getView().onUpLoadSuccess(rep, position);
                } else {
                    getView().hideLoading();
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached()) {
                    return;
                }
                // Failures hide the loading state at any position, including in the middle of an
                // album batch.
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

    public void onAddDynamic(DynamicAddReq req) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        DynamicAddModel.onAddDynamic(req, new MvpCallback<DynamicAddRep>() {
            @Override
            public void onSuccess(DynamicAddRep rep) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // There are three outcomes: the post is published, it is refused for sensitive
                // words and the reply goes to the view, or it is refused in some other way and
                // shown as a toast.
                if (rep.isSuccess()) {
                    getView().onAddDynamicSuccess(rep);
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
                // The loading state is hidden before the error view, so a failed publish leaves
                // the screen usable for another try.
                getView().hideLoading();
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
