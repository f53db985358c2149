/*
 * Carries the values that complete a mobile bind. area_code and mobile identify the number, code
 * is the SMS code, and platform names the sign-in. All four are plain strings with no checks.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Binds the mobile number once its SMS code is entered.
 */
public class BindMobileSaveReq extends ReqCode {

    private String area_code;
    private String mobile;
    // SMS code
    private String code;
    /**
     * Matches the platform field of BindMobileCodeReq, the request that asks for the code.
     */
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
