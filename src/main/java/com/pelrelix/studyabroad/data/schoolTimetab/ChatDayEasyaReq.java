/*
 * Request that selects a single day by week number and day of week, with etopenid as an extra
 * parameter. ChatTableReq carries the same etopenid without a day.
 */
package com.pelrelix.studyabroad.data.schoolTimetab;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 课表日预约
 */
public class ChatDayEasyaReq extends ReqCode {
    //周
    private int week;
    //周几
    private int week_day;

    //按预约课表所需参数
    private String etopenid;

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    /**
     * week_day is an int here but a String in TableEditReq and TableAddJson.EasyaBean, so values
     * are converted when moving between them.
     */
    public int getWeek_day() {
        return week_day;
    }

    public void setWeek_day(int week_day) {
        this.week_day = week_day;
    }

    public String getEtopenid() {
        return etopenid;
    }

    public void setEtopenid(String etopenid) {
        this.etopenid = etopenid;
    }
}
