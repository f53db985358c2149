/*
 * Request bean holding what is needed to settle a number bound to two accounts: the number, the
 * SMS code that proves it is owned, a platform value and the account to keep. It only stores the
 * values set on it, and each String field stays null until its setter runs.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Settles a mobile number bound to two accounts by keeping one.
 */
public class ConflictMobileBindReq extends ReqCode {

    /**
     * Country code and local number are kept in separate fields, the same split that
     * CheckMobileCodeReq uses.
     */
    private String area_code;
    private String mobile;
    // SMS code
    private String code;
    private String platform;
    // the account the user chose to keep
    private String bind_usopenid;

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

    public String getBind_usopenid() {
        return bind_usopenid;
    }

    public void setBind_usopenid(String bind_usopenid) {
        this.bind_usopenid = bind_usopenid;
    }
}
