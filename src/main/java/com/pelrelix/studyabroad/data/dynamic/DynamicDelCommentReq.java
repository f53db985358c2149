/*
 * Carries one string, dcopenid, besides ReqCode's data; it stays null until setDcopenid is called.
 */
package com.pelrelix.studyabroad.data.dynamic;

import com.pelrelix.studyabroad.data.ReqCode;

public class DynamicDelCommentReq extends ReqCode {

    private String dcopenid;

    public String getDcopenid() {
        return dcopenid;
    }

    public void setDcopenid(String dcopenid) {
        this.dcopenid = dcopenid;
    }
}
