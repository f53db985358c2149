/*
 * Sits between ConfigCurriculumActivity and ConfigCurriculumModel. It starts the fetch and save
 * calls and sends their results to the attached view. The fetch reports problems through the
 * EmptyLayout passed in, and hides it on success. The save shows a loading state and reports
 * problems with toasts. Most callbacks check isViewAttached first, so a reply that arrives after
 * detachView is dropped.
 */
package com.pelrelix.studyabroad.ui.mine.setting.configCurriculum;

import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.schoolTimetab.BaseAddReq;
import com.pelrelix.studyabroad.data.schoolTimetab.BaseRep;
import com.pelrelix.studyabroad.data.schoolTimetab.BaseReq;
import com.pelrelix.studyabroad.view.EmptyLayout;

/**
 * <p>
 * Description: 配置课表提醒
 *
 */
public class ConfigCurriculumPresenter extends BasePresenter<ConfigCurriculumView> {

    public void getSchoolTimetableBase(BaseReq req,final EmptyLayout emptyLayout){
        // Without an attached view no request is sent at all.
        if (!isViewAttached())return;
        ConfigCurriculumModel.getSchoolTimetableBase(req, new MvpCallback<BaseRep>() {
            @Override
            public void onSuccess(BaseRep rep) {
                if (!isViewAttached())return;
                // A reply the server marks unsuccessful shows its message in the empty layout with
                // the no-network status, where the activity's retry listener can send the request
                // again.
                if (rep.isSuccess()){
                    emptyLayout.hide();
                    getView().showData(rep);
                }else {
                    emptyLayout.setEmptyMessage(rep.getMsg());
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached())return;
                emptyLayout.setEmptyMessage(msg);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);

            }

            @Override
            public void onError() {
                // A transport error sets only the status, leaving whatever message the layout
                // already held.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void onSchoolTimetableBaseAdd(BaseAddReq req){
        if (!isViewAttached())return;
        // Loading is shown before the request, and every callback branch below hides it again.
        getView().showLoading();
        ConfigCurriculumModel.getSchoolTimetableBaseAdd(req, new MvpCallback<RepCode>() {
            @Override
            public void onSuccess(RepCode rep) {
                if (!isViewAttached())return;
                getView().hideLoading();
                if (rep.isSuccess()){
                    getView().showAddComplete(rep);
                }else {
                    // When the server rejects the save, only its message is shown; the activity
                    // stays open so the user can try again.
                    getView().showToast(rep.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isViewAttached())return;
                getView().hideLoading();
                getView().showToast(msg);

            }

            @Override
            public void onError() {
                if (!isViewAttached())return;
                getView().hideLoading();
                // The Model passes no error text, so a string resource supplies the message.
                getView().showToast(R.string.network_err);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
