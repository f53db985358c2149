package com.pelrelix.studyabroad.data.person;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * A user's home page.
 */
public class PersonIndexReq extends ReqCode {

    // whose page; the user's own openid for the mine tab
    private String usopenid;

    public String getUsopenid() {
        return usopenid;
    }

    public void setUsopenid(String usopenid) {
        this.usopenid = usopenid;
    }
}
