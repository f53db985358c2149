/*
 * Requests data through InvitationImageModel and forwards the outcome to the attached view.
 * Success goes to showData and failure messages go to showToast. attachView must come before
 * getData.
 */
package com.pelrelix.studyabroad.ui.mine.invitation.image;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;

public class InvitationImagePresenter extends BasePresenter<InvitationImageView> {

    public void getData(){
        // With no attached view, the method returns before either the loading indicator or the
        // model call.
        if (!isViewAttached()){
            return;
        }
        getView().showLoading();
        InvitationImageModel.getData("name", new MvpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                getView().showData(result);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFailure(String message) {
                getView().showToast(message);
            }
        });
    }
}
