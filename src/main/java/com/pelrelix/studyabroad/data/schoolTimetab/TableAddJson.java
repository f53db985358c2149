/*
 * Holds the content of a timetable add: course labels and ids, the timetable stbopenid, a gmt
 * string, and easya, a Gson JsonArray of class times whose elements follow EasyaBean. TableAddReq
 * carries its data as a String, so this object has to be turned into text before it goes into a
 * TableAddReq. Nothing in this class converts between EasyaBean objects and the JsonArray's
 * elements.
 */
package com.pelrelix.studyabroad.data.schoolTimetab;

import com.google.gson.JsonArray;

/**
 * 课表添加的 data 内容
 */
public class TableAddJson {

    private String stbopenid;
    private String easya_short;

    private String easya_num;
    private String teach_name;
    private String eopenid;
    private String topenid;
    private String etopenid;
    private String gmt;
    //上课时间列表，元素见 EasyaBean
    private JsonArray easya;

    public String getEtopenid() {
        return etopenid;
    }

    public void setEtopenid(String etopenid) {
        this.etopenid = etopenid;
    }

    public String getStbopenid() {
        return stbopenid;
    }

    public void setStbopenid(String stbopenid) {
        this.stbopenid = stbopenid;
    }

    public String getEasya_short() {
        return easya_short;
    }

    public void setEasya_short(String easya_short) {
        this.easya_short = easya_short;
    }

    public String getEasya_num() {
        return easya_num;
    }

    public void setEasya_num(String easya_num) {
        this.easya_num = easya_num;
    }

    public String getTeach_name() {
        return teach_name;
    }

    public void setTeach_name(String teach_name) {
        this.teach_name = teach_name;
    }

    public String getEopenid() {
        return eopenid;
    }

    public void setEopenid(String eopenid) {
        this.eopenid = eopenid;
    }

    public String getTopenid() {
        return topenid;
    }

    public void setTopenid(String topenid) {
        this.topenid = topenid;
    }

    public String getGmt() {
        return gmt;
    }

    public void setGmt(String gmt) {
        this.gmt = gmt;
    }

    /**
     * Returns the stored JsonArray itself, not a copy, so adding to it changes this object's
     * contents.
     */
    public JsonArray getEasya() {
        return easya;
    }

    /**
     * Stores the passed array by reference, so later changes made by the caller show up here too.
     */
    public void setEasya(JsonArray easya) {
        this.easya = easya;
    }

    /**
     * Each value is wrapped in quotes, so a null prints as 'null', and easya prints through
     * JsonArray's own toString as JSON text inside quotes. For example, with only stbopenid set to
     * "s1", the output starts TableAddReq{stbopenid='s1', easya_short='null'.
     */
    @Override
    public String toString() {
        return "TableAddReq{" +
                "stbopenid='" + stbopenid + '\'' +
                ", easya_short='" + easya_short + '\'' +
                ", easya_num='" + easya_num + '\'' +
                ", teach_name='" + teach_name + '\'' +
                ", eopenid='" + eopenid + '\'' +
                ", topenid='" + topenid + '\'' +
                ", etopenid='" + etopenid + '\'' +
                ", gmt='" + gmt + '\'' +
                ", easya='" + easya + '\'' +
                '}';
    }

    /**
     * One class time. address, week and week_day place it, and the start and end times bound it in
     * the form shown in the sample, 08:00:00 to 10:00:00. All five fields are Strings, so week 3
     * is given as "3", and nothing here checks that the start comes before the end.
     */
    public static class EasyaBean {

        /**
         * course_start_time : 08:00:00
         * course_end_time : 10:00:00
         */
        //address	地点
        //week	周数
        //week_day	周几（1、2等）
        private String address;
        private String week;
        private String week_day;
        private String course_start_time;
        private String course_end_time;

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
    }
}
