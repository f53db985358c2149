/*
 * Carries one string, dopenid, besides ReqCode's data; it stays null until setDopenid is called.
 */
package com.pelrelix.studyabroad.data.dynamic;

import com.pelrelix.studyabroad.data.ReqCode;

public class NoRecommendAddReq extends ReqCode {

    private String dopenid;

    public String getDopenid() {
        return dopenid;
    }

    public void setDopenid(String dopenid) {
        this.dopenid = dopenid;
    }
}
