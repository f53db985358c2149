package com.pelrelix.studyabroad.data.login;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Signs in with a third-party account, creating the user on first use.
 */
public class LoginOrBindReq extends ReqCode {

    // "wechat", "facebook", ...
    private String platform;
    // 1 sign in with the platform account
    private int type;
    // the platform's user-info JSON as it returned it
    private String userInfo;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }
}
