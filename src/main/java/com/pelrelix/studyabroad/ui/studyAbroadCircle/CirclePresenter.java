/*
 * Requests version data through HomeModel and passes successful responses to the attached view's
 * showVersion. Failures, errors and unsuccessful responses show nothing.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.version.VersionIndexRep;
import com.pelrelix.studyabroad.data.version.VersionIndexReq;
import com.pelrelix.studyabroad.ui.home.HomeModel;

/**
 * Class  CirclePresenter
 */

public class CirclePresenter extends BasePresenter<CircleView> {



    /**
     * Description 回应用户检查更新
     * @param req 请求信息
     */
    public void getVersion(VersionIndexReq req) {
        // Checked before the request and again inside the callback, because the view can detach
        // while the request is in flight.
        if (!isViewAttached()) {
            return;
        }
        HomeModel.getVersion(req, new MvpCallback<VersionIndexRep>() {
            @Override
            public void onSuccess(VersionIndexRep rep) {
                if (!isViewAttached()) {
                    return;
                }

                if (rep.isSuccess()) {
                    getView().showVersion(rep);
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isViewAttached()) {
                    return;
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onComplete() {
            }
        });
    }

}
