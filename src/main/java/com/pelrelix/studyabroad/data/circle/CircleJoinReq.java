/*
 * Request carrying one copenid string beside ReqCode, read and written unchanged.
 */
package com.pelrelix.studyabroad.data.circle;

import com.pelrelix.studyabroad.data.ReqCode;

public class CircleJoinReq extends ReqCode {

    private String copenid;

    public String getCopenid() {
        return copenid;
    }

    public void setCopenid(String copenid) {
        this.copenid = copenid;
    }
}
