/*
 * Request that changes a course's reminder. stopenid names the course, time and gmt are Strings,
 * and time_pre_min is an int minute count that stays 0 unless set.
 */
package com.pelrelix.studyabroad.data.schoolTimetab;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 修改课程提醒时间
 */
public class TableTimeRemindReq extends ReqCode {
    private String stopenid;
    private String time;
    /**
     * An int with no range check, so a zero or negative minute value is stored as given.
     */
    private int time_pre_min;//提醒时间
    private String gmt;

    public String getStopenid() {
        return stopenid;
    }

    public void setStopenid(String stopenid) {
        this.stopenid = stopenid;
    }

    public int getTime_pre_min() {
        return time_pre_min;
    }

    public void setTime_pre_min(int time_pre_min) {
        this.time_pre_min = time_pre_min;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGmt() {
        return gmt;
    }

    public void setGmt(String gmt) {
        this.gmt = gmt;
    }
}
