/*
 * Request that names one course by stopenid, the same field that TableInfoRep.DataBean carries.
 */
package com.pelrelix.studyabroad.data.schoolTimetab;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 查询个人课表
 */
public class TableInfoReq extends ReqCode {
    //课程openid
    private String stopenid;

    public String getStopenid() {
        return stopenid;
    }

    public void setStopenid(String stopenid) {
        this.stopenid = stopenid;
    }
}
