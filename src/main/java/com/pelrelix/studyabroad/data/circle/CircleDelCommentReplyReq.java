/*
 * Request carrying one dccopenid string beside ReqCode; the accessors apply no checks.
 */
package com.pelrelix.studyabroad.data.circle;

import com.pelrelix.studyabroad.data.ReqCode;

public class CircleDelCommentReplyReq extends ReqCode {
    //回复id
    private String dccopenid;

    public String getDccopenid() {
        return dccopenid;
    }

    public void setDccopenid(String dccopenid) {
        this.dccopenid = dccopenid;
    }
}
