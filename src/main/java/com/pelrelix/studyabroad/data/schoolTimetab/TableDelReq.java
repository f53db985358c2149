package com.pelrelix.studyabroad.data.schoolTimetab;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 课表删除. week, when set, limits the deletion to those weeks.
 */
public class TableDelReq extends ReqCode {

    private String stopenid;
    private String week;

    public String getStopenid() {
        return stopenid;
    }

    public void setStopenid(String stopenid) {
        this.stopenid = stopenid;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
