package com.pelrelix.studyabroad.data.login;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Asks for an SMS code to sign in with: country code (e.g. "86") and mobile number.
 */
public class LoginMobileCodeReq extends ReqCode {

    private String area_code;
    private String mobile;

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
}
