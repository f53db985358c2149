package com.pelrelix.studyabroad.data.register;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Asks for the SMS code that confirms a new account's mobile number.
 */
public class MobileCodeReq extends ReqCode {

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
