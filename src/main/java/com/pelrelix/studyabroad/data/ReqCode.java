package com.pelrelix.studyabroad.data;

import java.io.Serializable;

/**
 * Base of every request: the signed-in user's open id, sent as the "openid" form field.
 * Serializable so a request can travel as an Intent extra.
 */
public class ReqCode implements Serializable {

    private String openid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
