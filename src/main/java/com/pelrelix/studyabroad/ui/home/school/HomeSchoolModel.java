/*
 * Sends three POST requests for the school screens: fetching the user's school list, binding a
 * parent's school and binding a student's school. Each method adds the request object as body
 * parameters, parses the reply into its response class on an io thread and delivers it on the main
 * thread. A parsed reply goes to callback.onSuccess whatever its status, and any Rx error goes to
 * callback.onError without the Throwable, so judging success is left to the caller.
 */
package com.pelrelix.studyabroad.ui.home.school;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.RepCode;
import com.pelrelix.studyabroad.data.user.LearnSchooleBindReq;
import com.pelrelix.studyabroad.data.user.UserSchooleBindSecendRep;
import com.pelrelix.studyabroad.data.user.UserSchooleBindSecendReq;
import com.pelrelix.studyabroad.data.user.UserSchooleListRep;
import com.pelrelix.studyabroad.data.user.UserSchooleListReq;
import com.pelrelix.studyabroad.network.ApiEndPoint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomeSchoolModel {
    /**
     * 获取数据
     */
    public static void getData(UserSchooleListReq req, final MvpCallback<UserSchooleListRep> callback) {
        // The endpoint URL is looked up from ApiEndPoint at call time.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserSchooleList())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(UserSchooleListRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserSchooleListRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserSchooleListRep rep) {
                        // onFailure is never called from here; server-side rejections arrive as a
                        // successful parse carrying their own status.
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every Rx error, whether from the network or from parsing, lands here
                        // alike.
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 绑定父母的学校
     */
    public static void onUserSchooleBindSecend(UserSchooleBindSecendReq req, final MvpCallback<UserSchooleBindSecendRep> callback) {
        // Same pipeline as getData; only the endpoint and response type differ.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserSchooleBindSecend())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(UserSchooleBindSecendRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserSchooleBindSecendRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserSchooleBindSecendRep userSchooleBindSecendRep) {
                        callback.onSuccess(userSchooleBindSecendRep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 绑定学生的学校
     *
     * @param req   请求参数
     * @param callback 回调
     */
    public static void onLearnSchooleBind(LearnSchooleBindReq req, final MvpCallback<RepCode> callback) {
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getUserLearnSchooleBind())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(RepCode.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RepCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RepCode code) {
                        callback.onSuccess(code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
