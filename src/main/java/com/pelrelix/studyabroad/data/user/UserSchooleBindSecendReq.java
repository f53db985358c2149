package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Binds a second school (the one the user studies at now).
 */
public class UserSchooleBindSecendReq extends ReqCode {

    private String sopenid;

    public String getSopenid() {
        return sopenid;
    }

    public void setSopenid(String sopenid) {
        this.sopenid = sopenid;
    }
}
