/*
 * Request carrying one cacopenid string beside ReqCode; the accessors apply no checks.
 */
package com.pelrelix.studyabroad.data.circle;

import com.pelrelix.studyabroad.data.ReqCode;

public class CircleDelCommentReq extends ReqCode {
    //评论id
    private String cacopenid;

    public String getCacopenid() {
        return cacopenid;
    }

    public void setCacopenid(String cacopenid) {
        this.cacopenid = cacopenid;
    }
}
