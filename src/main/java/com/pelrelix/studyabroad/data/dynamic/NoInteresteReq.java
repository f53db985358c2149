/*
 * Carries one string, uopenid, besides ReqCode's data; it stays null until setUopenid is called.
 */
package com.pelrelix.studyabroad.data.dynamic;

import com.pelrelix.studyabroad.data.ReqCode;

public class NoInteresteReq extends ReqCode {

    private String uopenid;

    public String getUopenid() {
        return uopenid;
    }

    public void setUopenid(String uopenid) {
        this.uopenid = uopenid;
    }
}
