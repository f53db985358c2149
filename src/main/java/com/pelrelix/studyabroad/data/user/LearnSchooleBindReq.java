/*
 * Request that adds one sopenid string to the ReqCode base, read and written through a plain
 * getter and setter pair.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

public class LearnSchooleBindReq extends ReqCode {

    /**
     * sopenid : sjwisow
     */

    private String sopenid;

    public String getSopenid() {
        return sopenid;
    }

    public void setSopenid(String sopenid) {
        this.sopenid = sopenid;
    }
}
