package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Unbinds a third-party account (or e-mail) from the user.
 */
public class BindClearReq extends ReqCode {

    // "wechat", "facebook", "instagram" or "email"
    private String platform;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
