/*
 * Builds the request that creates an account from the area code, the mobile number, the SMS code
 * received for it and the password. It can be filled either through the four-argument constructor
 * or through the no-argument one and the setters.
 */
package com.pelrelix.studyabroad.data.register;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Creates an account from a mobile number, its SMS code and a password.
 */
public class RegisterReq extends ReqCode {

    private String area_code;
    private String mobile;
    private String code;
    // md5 of the typed password
    private String password;

    /**
     * Leaves every field null so the setters can fill them one by one.
     */
    public RegisterReq() {
    }

    /**
     * Stores the four values as given, in this parameter order. Nothing is trimmed or checked, so
     * a swapped area_code and mobile would be stored without complaint.
     */
    public RegisterReq(String area_code, String mobile, String code, String password) {
        this.area_code = area_code;
        this.mobile = mobile;
        this.code = code;
        this.password = password;
    }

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
