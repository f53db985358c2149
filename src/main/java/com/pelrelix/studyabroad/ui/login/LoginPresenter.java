/*
 * Drives the login screen's server calls and turns each result into updates on the view. Each
 * request method other than onWXAuth returns at once if no view is attached, then shows loading
 * and calls a model. Each onSuccess, onFailure and onError callback checks attachment again before
 * it hides loading and reports back: server messages go to a toast and transport errors go to
 * showErr. The WX login runs as a chain: onWxGetToken passes the token and openid to onWxUserInfo,
 * whose user info feeds onLoginOrBind. Each step starts only after the one before it succeeds.
 */
package com.pelrelix.studyabroad.ui.login;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.pelrelix.studyabroad.application.MyAppApplication;
import com.pelrelix.studyabroad.base.BasePresenter;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.data.login.LoginCodeReq;
import com.pelrelix.studyabroad.data.login.LoginMobileCodeRep;
import com.pelrelix.studyabroad.data.login.LoginMobileCodeReq;
import com.pelrelix.studyabroad.data.login.LoginOrBindRep;
import com.pelrelix.studyabroad.data.login.LoginOrBindReq;
import com.pelrelix.studyabroad.data.login.LoginRep;
import com.pelrelix.studyabroad.data.login.LoginReq;
import com.pelrelix.studyabroad.data.login.wx.WxTokenRep;
import com.pelrelix.studyabroad.data.login.wx.WxTokenReq;
import com.pelrelix.studyabroad.data.login.wx.WxUserInfoReq;
import com.pelrelix.studyabroad.ui.login.account.AccountModel;
import com.pelrelix.studyabroad.ui.login.securitycode.SecurityCodeModel;
import com.pelrelix.studyabroad.utils.AppUtils;

/**
 * The view is reached through BasePresenter's getView, and isViewAttached guards each use in the
 * request methods.
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    //微信授权登入
    public void onWXAuth(){
        //判断用户有没有安装微信
        boolean isWeChatInstalled   = AppUtils.isWeChatAppInstalled(MyAppApplication.getContext());
        // When the app is not installed, no request is built and the user only sees a toast.
        if (isWeChatInstalled){
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
            req.path = "pages/weixinLogin/weixinLogin";   //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            // Sent through the application-wide mWxApi object, so that field must already hold an
            // instance when this runs.
            MyAppApplication.mWxApi.sendReq(req);

        }else {
            getView().showToast("未安装微信");
        }
    }


    /**
     * First step of the WX login chain; with no view attached, the token request is never sent.
     */
    public void onWxGetToken(WxTokenReq req){
        if (!isViewAttached()){
            return;
        }
        getView().showLoading();
        // The token exchange is done by AccountModel, and its reply carries the access_token and
        // openid used in the next step.
        AccountModel.onWxGetToken(req, new MvpCallback<WxTokenRep>() {
            @Override
            public void onSuccess(WxTokenRep wxTokenRep) {
                if (!isViewAttached()){
                    return;
                }
                // Loading is hidden here and shown again by onWxUserInfo, so the indicator briefly
                // toggles between the two steps.
                getView().hideLoading();
                //获得access_token     openid:用户标识
                String access_token = wxTokenRep.getAccess_token();
                String openid = wxTokenRep.getOpenid();
                // This req shadows the method parameter; only the token and openid from the reply
                // go forward.
                WxUserInfoReq req = new WxUserInfoReq(access_token,openid);
                onWxUserInfo(req);

            }

            // A failure message from the model is shown as it is, and the chain stops here.
            @Override
            public void onFailure(String err) {
                if (!isViewAttached()){
                    return;
                }
                getView().hideLoading();
                getView().showToast(err);

            }

            // Errors without a message use the view's generic showErr, and the chain also stops.
            @Override
            public void onError() {
                if (!isViewAttached()){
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

    //获取用户信息
    public void onWxUserInfo(WxUserInfoReq req){
        // Second step: the user info arrives as a raw String and is forwarded to the server
        // without parsing.
        if (!isViewAttached()){
            return;
        }
        getView().showLoading();
        AccountModel.onWxUserInfo(req, new MvpCallback<String>() {
            @Override
            public void onSuccess(String userInfo) {
                if (!isViewAttached()){
                    return;
                }
                getView().hideLoading();

                // Built from fixed platform and type values plus the unchanged userInfo string.
                LoginOrBindReq req = new LoginOrBindReq();
                req.setPlatform("wechat");
                req.setType(1);
                req.setUserInfo(userInfo);
                onLoginOrBind(req);




            }

            @Override
            public void onFailure(String err) {
                if (!isViewAttached()){
                    return;
                }
                getView().hideLoading();
                getView().showToast(err);

            }

            @Override
            public void onError() {
                if (!isViewAttached()){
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
     * Final step of the chain; it can also be called directly with any LoginOrBindReq.
     */
    public void onLoginOrBind(LoginOrBindReq req){
        if (!isViewAttached()){
            return;
        }
        getView().showLoading();
        AccountModel.onLoginOrBind(req, new MvpCallback<LoginOrBindRep>() {
            @Override
            public void onSuccess(LoginOrBindRep loginOrBindRep) {
                if (!isViewAttached()){
                    return;
                }
                getView().hideLoading();
                // A parsed reply can still report failure; in that case the server's message is
                // shown and onLoginSuccess is not called.
                if (loginOrBindRep.isSuccess()){
                    getView().onLoginSuccess(loginOrBindRep);
                }else {
                    getView().showToast(loginOrBindRep.getMsg());
                }

            }

            @Override
            public void onFailure(String err) {
                if (!isViewAttached()){
                    return;
                }
                getView().hideLoading();
                getView().showToast(err);

            }

            @Override
            public void onError() {
                if (!isViewAttached()){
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
     * Unlike the login methods, this always toasts the server message, then calls the no-argument
     * onLoginSuccess overload only when the reply reports success.
     */
    public void onLoginMobileCode(LoginMobileCodeReq req){
        if (!isViewAttached()){
            return;
        }
        getView().showLoading();
        LoginModel.onLoginMobileCode(req, new MvpCallback<LoginMobileCodeRep>() {
            @Override
            public void onSuccess(LoginMobileCodeRep loginMobileCodeRep) {
                if (!isViewAttached()){
                    return;
                }
                getView().hideLoading();
                getView().showToast(loginMobileCodeRep.getMsg());
                if (loginMobileCodeRep.isSuccess()){
                    getView().onLoginSuccess();
                }
            }

            @Override
            public void onFailure(String err) {
                if (!isViewAttached()){
                    return;
                }
                getView().hideLoading();
                getView().showToast(err);
            }

            @Override
            public void onError() {
                if (!isViewAttached()){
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

    public  void onLoginCode(LoginCodeReq req){
        if (!isViewAttached()){
            return;
        }
        getView().showLoading();

        // Code login goes through SecurityCodeModel, and a successful reply reaches the LoginRep
        // overload of onLoginSuccess.
        SecurityCodeModel.onLoginCode(req, new MvpCallback<LoginRep>() {
            @Override
            public void onSuccess(LoginRep loginRep) {
                if (!isViewAttached()){
                    return;
                }
                getView().hideLoading();
                if (loginRep.isSuccess()){
                    getView().onLoginSuccess(loginRep);
                }else {
                    getView().showToast(loginRep.getMsg());

                }
            }

            @Override
            public void onFailure(String err) {
                if (!isViewAttached()){
                    return;
                }
                getView().hideLoading();
                getView().showToast(err);

            }

            @Override
            public void onError() {
                if (!isViewAttached()){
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

    public void onLogin(LoginReq req){
        if (!isViewAttached()){
            return;
        }
        getView().showLoading();
        // Login with a LoginReq goes through AccountModel, and success is reported through
        // onAccountLoginSuccess instead of any onLoginSuccess overload.
        AccountModel.onLogin(req, new MvpCallback<LoginRep>() {
            @Override
            public void onSuccess(LoginRep loginRep) {
                if (!isViewAttached()){
                    return;
                }
                getView().hideLoading();
                if (loginRep.isSuccess()){
                    getView().onAccountLoginSuccess(loginRep);
                }else {
                    getView().showToast(loginRep.getMsg());

                }
            }

            @Override
            public void onFailure(String err) {
                if (!isViewAttached()){
                    return;
                }
                getView().hideLoading();
                getView().showToast(err);

            }

            @Override
            public void onError() {
                if (!isViewAttached()){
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
