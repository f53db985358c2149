/*
 * Carries one string, dccopenid, besides ReqCode's data; it stays null until setDccopenid is
 * called.
 */
package com.pelrelix.studyabroad.data.dynamic;

import com.pelrelix.studyabroad.data.ReqCode;

public class DynamicDelCommentReplyReq extends ReqCode {

    private String dccopenid;

    public String getDccopenid() {
        return dccopenid;
    }

    public void setDccopenid(String dccopenid) {
        this.dccopenid = dccopenid;
    }
}
