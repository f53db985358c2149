/*
 * Request that updates one course, named by stopenid, with a new place, week, weekday, start and
 * end times and a gmt string. All of these are Strings, while is_force_add is an int that starts
 * at 0.
 */
package com.pelrelix.studyabroad.data.schoolTimetab;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 更新信息课表
 */
public class TableEditReq extends ReqCode {
    private String stopenid;//课程
    // address   地点
    // week      周
    // week_day  周几
    // course_start_time	上课时间
    // course_end_time
    private String address;
    /**
     * week and week_day are Strings here, while ChatDayEasyaReq uses ints for the same names, so
     * values move between them with Integer.parseInt or String.valueOf.
     */
    private String week;
    private String week_day;
    /**
     * The start and end times are free text. The sample in TableAddJson.EasyaBean uses the
     * 08:00:00 form, but this class checks neither the form nor the order of the two times.
     */
    private String course_start_time;
    private String course_end_time;
    private String gmt;
    //冲突 is_force_add=1，
    private int is_force_add;

    /**
     * is_force_add stays 0 unless set. Any value passed in is stored without a check.
     */
    public int getIs_force_add() {
        return is_force_add;
    }

    public void setIs_force_add(int is_force_add) {
        this.is_force_add = is_force_add;
    }

    public String getStopenid() {
        return stopenid;
    }

    public void setStopenid(String stopenid) {
        this.stopenid = stopenid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWeek_day() {
        return week_day;
    }

    public void setWeek_day(String week_day) {
        this.week_day = week_day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getCourse_start_time() {
        return course_start_time;
    }

    public void setCourse_start_time(String course_start_time) {
        this.course_start_time = course_start_time;
    }

    public String getCourse_end_time() {
        return course_end_time;
    }

    public void setCourse_end_time(String course_end_time) {
        this.course_end_time = course_end_time;
    }

    public String getGmt() {
        return gmt;
    }

    public void setGmt(String gmt) {
        this.gmt = gmt;
    }
}
