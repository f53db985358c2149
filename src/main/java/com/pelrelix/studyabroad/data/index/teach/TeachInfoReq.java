package com.pelrelix.studyabroad.data.index.teach;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Asks for one professor's profile and taught courses.
 */
public class TeachInfoReq extends ReqCode {

    private String tsopenid;

    public void setTsopenid(String tsopenid) {
        this.tsopenid = tsopenid;
    }
}
