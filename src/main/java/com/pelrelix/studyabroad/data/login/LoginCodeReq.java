/*
 * Bundles the three Strings of an SMS-code sign-in: the area code, the mobile number and the code
 * that was received.
 */
package com.pelrelix.studyabroad.data.login;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Signs in with mobile number and the SMS code sent to it.
 */
public class LoginCodeReq extends ReqCode {

    /**
     * Holds the country code apart from mobile, in the same form LoginMobileCodeReq sends it (e.g.
     * "86").
     */
    private String area_code;
    private String mobile;
    private String code;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
