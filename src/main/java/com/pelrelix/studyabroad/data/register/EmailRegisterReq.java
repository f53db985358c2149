package com.pelrelix.studyabroad.data.register;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Registers with an e-mail address and a password.
 */
public class EmailRegisterReq extends ReqCode {

    private String email;
    private String password;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
