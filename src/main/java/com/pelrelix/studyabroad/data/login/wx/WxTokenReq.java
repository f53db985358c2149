/*
 * Collects the four query values of WeChat's token call: appid, secret, the authorization code and
 * grant_type. Either pass all four to the constructor, or use the empty constructor and call the
 * setters.
 */
package com.pelrelix.studyabroad.data.login.wx;

/**
 * Query of WeChat's oauth2 access_token call (ApiEndPoint.WX_GET_TOKEN).
 */
public class WxTokenReq {

    private String appid;
    private String secret;
    private String code;
    private String grant_type;

    public WxTokenReq() {
    }

    /**
     * The arguments follow field order: appid, secret, code, grant_type. Swapping two of these
     * Strings still compiles but puts wrong values in the query.
     */
    public WxTokenReq(String appid, String secret, String code, String grant_type) {
        this.appid = appid;
        this.secret = secret;
        this.code = code;
        this.grant_type = grant_type;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGrant_type() {
        return grant_type;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }
}
