package com.pelrelix.studyabroad.data.login;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Sets a new password after the SMS code sent to the mobile number was checked.
 */
public class ResetPasswordReq extends ReqCode {

    private String area_code;
    private String mobile;
    private String code;
    private String password;

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
