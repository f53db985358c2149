package com.pelrelix.studyabroad.data.login;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Signs in with account (mobile number or e-mail) and password (md5 of what was typed).
 */
public class LoginReq extends ReqCode {

    private String account;
    private String password;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
