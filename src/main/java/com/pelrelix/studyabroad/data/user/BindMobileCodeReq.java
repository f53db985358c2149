package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Asks for the SMS code that binds a mobile number to a third-party sign-in.
 */
public class BindMobileCodeReq extends ReqCode {

    private String area_code;
    private String mobile;
    // the third-party platform the user signed in with
    private String platform;

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
