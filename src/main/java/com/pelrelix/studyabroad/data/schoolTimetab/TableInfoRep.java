/*
 * Response for one course's details. data holds a Serializable DataBean that combines the
 * timetable id, course ids and labels, place, week and time fields, a color and an add_time. Every
 * field is only stored and returned, and none is derived from another, so week, real_week and
 * week_arr stay however the caller filled them.
 */
package com.pelrelix.studyabroad.data.schoolTimetab;

import com.pelrelix.studyabroad.data.RepCode;

import java.io.Serializable;
import java.util.List;

/**
 * 课程详情
 */
public class TableInfoRep extends RepCode {

    private DataBean data;

    /**
     * Returns null until setData is called.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The fields are Strings, ints and a List<Integer>. List itself is not Serializable, so
     * serialization succeeds only when the stored list instance is serializable, as an ArrayList
     * is.
     */
    public static class DataBean implements Serializable {
        /**
         * stbopenid	string	课程表openid
         * eopenid	string	关联easy
         * topenid	string	关联成员topenid
         * easya_short	string	课程
         * easya_num	string	课程号
         * teach_name	string	老师名字
         * address	string	地点
         */
        //课表openid	非空
        private String stbopenid;
        private String eopenid;
        private String topenid;
        private int is_time;
        //课程字段
        private int etid;
        /**
         * Has the same name as the stopenid field in TableInfoReq, TableEditReq and
         * TableTimeRemindReq.
         */
        private String stopenid;
        private String easya_short;
        private String easya_num;
        private String teach_name;
        /**
         * Starts as the empty string rather than null, so getAddress returns "" on a new instance.
         * A later setAddress(null) can still make it null.
         */
        private String address = "";
        private String week_day;
        /**
         * week and real_week are Strings and week_arr is a list of Integers. They are held side by
         * side with no conversion between them.
         */
        private String week;
        private String real_week;
        /**
         * Null until setWeek_arr is called. getWeek_arr hands back the same list, so changing it
         * changes this object.
         */
        private List<Integer> week_arr;
        private String course_start_time;
        private String course_end_time;
        private String tsopenid;
        private String gmt;
        /**
         * An int, so year is 0 on a new instance until it is set.
         */
        private int year;

        private String color;
        private String etopenid;

        /**
         * An int here but a long in NoteInfoRep.DataBean. An int holds at most 2147483647, so a
         * larger value does not fit.
         */
        private int add_time;

        public int getIs_time() {
            return is_time;
        }

        public void setIs_time(int is_time) {
            this.is_time = is_time;
        }

        public String getEtopenid() {
            return etopenid;
        }

        public void setEtopenid(String etopenid) {
            this.etopenid = etopenid;
        }

        public String getTsopenid() {
            return tsopenid;
        }

        public void setTsopenid(String tsopenid) {
            this.tsopenid = tsopenid;
        }

        public String getStopenid() {
            return stopenid;
        }

        public void setStopenid(String stopenid) {
            this.stopenid = stopenid;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getEtid() {
            return etid;
        }

        public void setEtid(int etid) {
            this.etid = etid;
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

        public String getReal_week() {
            return real_week;
        }

        public void setReal_week(String real_week) {
            this.real_week = real_week;
        }

        public int getAdd_time() {
            return add_time;
        }

        public void setAdd_time(int add_time) {
            this.add_time = add_time;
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

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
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

        public String getStbopenid() {
            return stbopenid;
        }

        public void setStbopenid(String stbopenid) {
            this.stbopenid = stbopenid;
        }

        public List<Integer> getWeek_arr() {
            return week_arr;
        }

        public void setWeek_arr(List<Integer> week_arr) {
            this.week_arr = week_arr;
        }
    }
}
