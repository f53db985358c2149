/*
 * Connects HomeSchoolView to the network calls: loading the school list through SchoolSearchModel
 * and the two bind requests through HomeSchoolModel. Every method and callback first checks
 * isViewAttached, so nothing starts without a view and no reply reaches a detached one. List
 * results drive the EmptyLayout passed in, while bind results drive the view's loading indicator,
 * toasts and success callbacks.
 */
package com.pelrelix.studyabroad.ui.home.school;

import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.user.GetUsaSchoolRep;
import com.pelrelix.studyabroad.data.user.GetUsaSchoolReq;
import com.pelrelix.studyabroad.data.user.LearnSchooleBindReq;
import com.pelrelix.studyabroad.data.user.UserSchooleBindSecendRep;
import com.pelrelix.studyabroad.data.user.UserSchooleBindSecendReq;
import com.pelrelix.studyabroad.ui.register.schoolinfo.search.SchoolSearchModel;
import com.pelrelix.studyabroad.view.EmptyLayout;

public class HomeSchoolPresenter extends BasePresenter<HomeSchoolView> {
    /**
     * 获取数据
     */
    public void getData(GetUsaSchoolReq req, final EmptyLayout emptyLayout) {
        // The list load reports through the EmptyLayout rather than the loading indicator; the
        // view's retry listener calls back here.
        if (!isViewAttached()) return;
        SchoolSearchModel.getData(req, new MvpCallback<GetUsaSchoolRep>() {
            @Override
            public void onSuccess(GetUsaSchoolRep rep) {
                if (!isViewAttached()) return;
                // A reply that parsed but reports failure shows the server's message in the
                // no-network state, which offers retry.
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
                if (!isViewAttached()) return;
                emptyLayout.setEmptyMessage(msg);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                // A transport error only switches the layout's state and keeps whatever message it
                // already had.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 绑定父母的学校
     */
    public void onUserSchooleBindSecend(UserSchooleBindSecendReq req) {
        if (!isViewAttached()) return;
        // Paired with hideLoading in every callback branch that runs while the view is attached.
        getView().showLoading();
        HomeSchoolModel.onUserSchooleBindSecend(req, new MvpCallback<UserSchooleBindSecendRep>() {
            @Override
            public void onSuccess(UserSchooleBindSecendRep rep) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                // Only a reply whose status is success reaches onSchooleBindSuccess, which reads
                // rep.getData(); any other shows the server's message.
                if (rep.isSuccess()) {
                    getView().onSchooleBindSuccess(rep);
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
                // onError carries no message, so showErr is called instead of a toast.
                getView().showErr();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 绑定学生的学校
     */
    public void onLearnSchooleBind(LearnSchooleBindReq req) {
        // Mirrors onUserSchooleBindSecend, except the reply is a bare RepCode and success goes to
        // onLearnSchooleBindSuccess.
        if (!isViewAttached()) return;
        getView().showLoading();
        HomeSchoolModel.onLearnSchooleBind(req, new MvpCallback<RepCode>() {
            @Override
            public void onSuccess(RepCode code) {
                if (!isViewAttached()) return;
                getView().hideLoading();
                if (code.isSuccess()) {
                    getView().onLearnSchooleBindSuccess(code);
                } else {
                    getView().showToast(code.getMsg());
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
