/*
 * Sends POST requests through Rx2AndroidNetworking, each built the same way: the request object
 * becomes body parameters, and the reply is parsed into a typed object on the io scheduler. Each
 * observer passes the parsed reply to the MvpCallback's onSuccess, and any Rx error is logged and
 * turned into onError with no message. onWxUserInfo is the only method that can call onFailure.
 * The WeChat methods are separate, so the caller chains them: token, then user info, then
 * onLoginOrBind with that info. No Disposable is kept, so a request runs to its end and its
 * callback fires even after the caller has gone; callers have to check their own state.
 */
package com.pelrelix.studyabroad.ui.login.account;

import com.google.gson.JsonObject;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.pelrelix.studyabroad.base.MvpCallback;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.pelrelix.studyabroad.utils.AppLogger;
import com.pelrelix.studyabroad.data.login.LoginOrBindRep;
import com.pelrelix.studyabroad.data.login.LoginOrBindReq;
import com.pelrelix.studyabroad.data.login.LoginRep;
import com.pelrelix.studyabroad.data.login.LoginReq;
import com.pelrelix.studyabroad.data.login.wx.WxTokenRep;
import com.pelrelix.studyabroad.data.login.wx.WxTokenReq;
import com.pelrelix.studyabroad.data.login.wx.WxUserInfoReq;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Account-password login, and the WeChat chain: token, user info, then login-or-bind on the app
 * server. Every result reaches the callback on the main thread.
 */
public class AccountModel {

    /**
     * Logs in with an account (phone or e-mail) and the md5 of the password.
     */
    public static void onLogin(LoginReq req, final MvpCallback<LoginRep> callback) {
        // App endpoints come from the ApiEndPoint instance, while the two WeChat endpoints below
        // are static constants.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getLoginLogin())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(LoginRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginRep rep) {
                        // Every parsed reply goes to onSuccess, whatever its server-side success
                        // flag says; the caller has to check that flag.
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors, HTTP errors and parse errors all end here, and the
                        // callback sees no detail beyond onError.
                        AppLogger.d(e, e.getMessage());
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Logs in with a third-party profile, creating or binding the app account on first use.
     */
    public static void onLoginOrBind(LoginOrBindReq req, final MvpCallback<LoginOrBindRep> callback) {
        // Posts the fields of LoginOrBindReq, which is where the user info text from onWxUserInfo
        // is sent on to the app server.
        Rx2AndroidNetworking.post(ApiEndPoint.getApiEndPoint().getLoginOrBind())
                .addBodyParameter(req)
                .build()
                .getObjectObservable(LoginOrBindRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginOrBindRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginOrBindRep rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.d(e, e.getMessage());
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Exchanges a WeChat authorisation code for an access token and the WeChat openid.
     */
    public static void onWxGetToken(WxTokenReq req, final MvpCallback<WxTokenRep> callback) {
        // Fails through onError if the reply can't be parsed as WxTokenRep; a WeChat error body
        // that parses is still passed to onSuccess.
        Rx2AndroidNetworking.post(ApiEndPoint.WX_GET_TOKEN)
                .addBodyParameter(req)
                .build()
                .getObjectObservable(WxTokenRep.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WxTokenRep>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WxTokenRep rep) {
                        callback.onSuccess(rep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.d(e, e.getMessage());
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the WeChat user profile for a token and openid and hands it on as the raw JSON text,
     * which the login-or-bind request forwards unchanged.
     */
    public static void onWxUserInfo(WxUserInfoReq req, final MvpCallback<String> callback) {
        // Parsed as a JsonObject rather than a bean, so the profile can be passed on as text
        // without listing its fields here.
        Rx2AndroidNetworking.post(ApiEndPoint.WX_USER_INFO)
                .addBodyParameter(req)
                .build()
                .getObjectObservable(JsonObject.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject userInfo) {
                        // WeChat reports a refusal as an errcode/errmsg object instead of a profile.
                        if (userInfo.has("errcode")) {
                            // Uses errmsg when it is present; otherwise the whole object is sent
                            // as the message, for example {"errcode":1} becomes the text
                            // {"errcode":1}.
                            callback.onFailure(userInfo.has("errmsg") ? userInfo.get("errmsg").getAsString() : userInfo.toString());
                        } else {
                            // toString gives compact JSON text, which becomes the success value.
                            callback.onSuccess(userInfo.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.d(e, e.getMessage());
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
