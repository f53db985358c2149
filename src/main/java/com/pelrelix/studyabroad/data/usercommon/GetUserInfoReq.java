/*
 * Extends ReqCode with one usopenid string, read and written through a plain getter and setter.
 */
package com.pelrelix.studyabroad.data.usercommon;

import com.pelrelix.studyabroad.data.ReqCode;

public class GetUserInfoReq extends ReqCode {


    /**
     * usopenid : fgvavkmc
     */

    private String usopenid;

    public String getUsopenid() {
        return usopenid;
    }

    public void setUsopenid(String usopenid) {
        this.usopenid = usopenid;
    }
}
