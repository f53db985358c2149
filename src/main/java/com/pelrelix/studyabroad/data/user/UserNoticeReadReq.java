/*
 * Request bean that names a single notice by its nopenid, the only field it adds to ReqCode.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Marks one notice read.
 */
public class UserNoticeReadReq extends ReqCode {

    /**
     * Stays null until setNopenid runs.
     */
    private String nopenid;

    public String getNopenid() {
        return nopenid;
    }

    public void setNopenid(String nopenid) {
        this.nopenid = nopenid;
    }
}
