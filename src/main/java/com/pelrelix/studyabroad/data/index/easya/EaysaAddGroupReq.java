/*
 * Request to join the group of the course teacher named by etopenid, the same value that
 * EasyaInfoRep's TeachListBean holds.
 */
package com.pelrelix.studyabroad.data.index.easya;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 加入易啊说小组.
 */
public class EaysaAddGroupReq extends ReqCode {

    private String etopenid;

    public String getEtopenid() {
        return etopenid;
    }

    public void setEtopenid(String etopenid) {
        this.etopenid = etopenid;
    }
}
