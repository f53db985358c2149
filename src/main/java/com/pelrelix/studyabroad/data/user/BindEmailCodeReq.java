package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Asks for a code to be sent to the e-mail address being bound.
 */
public class BindEmailCodeReq extends ReqCode {

    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
