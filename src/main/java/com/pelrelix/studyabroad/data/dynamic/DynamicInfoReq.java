/*
 * Holds both a dopenid and a dcopenid besides ReqCode's data; the two are set independently, so
 * either may still be null when read.
 */
package com.pelrelix.studyabroad.data.dynamic;

import com.pelrelix.studyabroad.data.ReqCode;

public class DynamicInfoReq extends ReqCode {

    private String dopenid;
    private String dcopenid;

    public String getDopenid() {
        return dopenid;
    }

    public void setDopenid(String dopenid) {
        this.dopenid = dopenid;
    }

    public String getDcopenid() {
        return dcopenid;
    }

    public void setDcopenid(String dcopenid) {
        this.dcopenid = dcopenid;
    }
}
