/*
 * Request that carries a single etopenid to pick the appointment a teacher joins; it is null until
 * setEtopenid is called.
 */
package com.pelrelix.studyabroad.data.index.easya;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 老师加入预约
 */
public class EasyaTeachJoinReq extends ReqCode{
    private String etopenid;//关联easyateach

    public String getEtopenid() {
        return etopenid;
    }

    public void setEtopenid(String etopenid) {
        this.etopenid = etopenid;
    }
}
