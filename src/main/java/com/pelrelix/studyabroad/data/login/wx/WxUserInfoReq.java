/*
 * Pairs the access_token and openid from WxTokenRep for WeChat's userinfo query. With only this
 * two-argument constructor, both are fixed when the object is built.
 */
package com.pelrelix.studyabroad.data.login.wx;

/**
 * Query of WeChat's userinfo call (ApiEndPoint.WX_USER_INFO).
 */
public class WxUserInfoReq {

    private String access_token;
    private String openid;

    public WxUserInfoReq(String access_token, String openid) {
        this.access_token = access_token;
        this.openid = openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
