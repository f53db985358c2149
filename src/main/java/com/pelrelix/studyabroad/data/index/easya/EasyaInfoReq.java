/*
 * Request that names one appointment by eaopenid, set through the one-argument constructor or the
 * setter; etopenid is left null by both constructors and is filled only through setEtopenid.
 */
package com.pelrelix.studyabroad.data.index.easya;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 预约详情
 */
public class EasyaInfoReq extends ReqCode {
    private String eaopenid;
    /**
     * Both constructors leave this null, so a request built with new EasyaInfoReq(id) carries no
     * etopenid unless setEtopenid is called afterwards.
     */
    private String etopenid;//按预约排课时才有

    public EasyaInfoReq() {
    }

    public EasyaInfoReq(String eaopenid) {
        this.eaopenid = eaopenid;
    }

    public String getEaopenid() {
        return eaopenid;
    }

    public void setEaopenid(String eaopenid) {
        this.eaopenid = eaopenid;
    }

    public String getEtopenid() {
        return etopenid;
    }

    public void setEtopenid(String etopenid) {
        this.etopenid = etopenid;
    }
}
