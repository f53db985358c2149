/*
 * Request holding the basic timetable settings to save: the timetable id stbopenid, the total and
 * current week counts, and a gmt string. Nothing here checks that current_week lies within
 * total_week.
 */
package com.pelrelix.studyabroad.data.schoolTimetab;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 课表编辑基础信息
 */
public class BaseAddReq extends ReqCode {
    private String stbopenid;
    /**
     * Both week counts are ints, so an unset request carries 0 for them rather than leaving them
     * out.
     */
    private int total_week;
    private int current_week;
    private String gmt;

    public String getStbopenid() {
        return stbopenid;
    }

    public void setStbopenid(String stbopenid) {
        this.stbopenid = stbopenid;
    }

    public int getTotal_week() {
        return total_week;
    }

    public void setTotal_week(int total_week) {
        this.total_week = total_week;
    }

    public int getCurrent_week() {
        return current_week;
    }

    public void setCurrent_week(int current_week) {
        this.current_week = current_week;
    }

    public String getGmt() {
        return gmt;
    }

    public void setGmt(String gmt) {
        this.gmt = gmt;
    }
}
