/*
 * Request for the whole week's appointment timetable. It carries only etopenid, unlike
 * ChatDayEasyaReq, which also picks a day.
 */
package com.pelrelix.studyabroad.data.schoolTimetab;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 课表全周预约
 */
public class ChatTableReq extends ReqCode {
    //按预约课表所需参数
    private String etopenid;

    public String getEtopenid() {
        return etopenid;
    }

    public void setEtopenid(String etopenid) {
        this.etopenid = etopenid;
    }
}
