/*
 * Models a group course's week-by-week timetable in three levels: DataBean holds the course header
 * fields and a list of ListsBean, each ListsBean is one school week, and each week holds a list of
 * ListDayBean days. The two inner levels implement Serializable, so a week can be serialized
 * together with its days; DataBean itself does not implement it. Server values arrive through the
 * setters. The day and timeStamp fields of each ListDayBean are set by local code after the reply
 * has been received.
 */
package com.pelrelix.studyabroad.data.schoolTimetab;

import com.pelrelix.studyabroad.data.RepCode;

import java.io.Serializable;
import java.util.List;

/**
 * 课表全周预约: a group course's timetable, one entry per school week.
 */
public class ChatTableRep extends RepCode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int is_add_easya;//0 未加入课程表
        private String season;
        private String easya_short;
        /**
         * easya_num is a String here, while TimetableWeekRep.DataBean keeps its easya_num as an
         * int. Copying one into the other therefore needs a conversion.
         */
        private String easya_num;
        private String teach_name;
        /**
         * Weeks of the timetable. Each entry's school_week gives its week number, and nothing here
         * sorts the list or checks the order.
         */
        private List<ListsBean> lists;

        public int getIs_add_easya() {
            return is_add_easya;
        }

        public void setIs_add_easya(int is_add_easya) {
            this.is_add_easya = is_add_easya;
        }

        public String getSeason() {
            return season;
        }

        public void setSeason(String season) {
            this.season = season;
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

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * One school week; travels in fragment arguments.
         */
        public static class ListsBean implements Serializable {

            /**
             * Week number as received. Nothing here checks that it is positive or unique within
             * lists.
             */
            private int school_week;
            /**
             * Its elements are ListDayBean, which also implements Serializable, so a week and its
             * days are written out together when the list itself is serializable.
             */
            private List<ListDayBean> list;

            public int getSchool_week() {
                return school_week;
            }

            public void setSchool_week(int school_week) {
                this.school_week = school_week;
            }

            public List<ListDayBean> getList() {
                return list;
            }

            public void setList(List<ListDayBean> list) {
                this.list = list;
            }

            /**
             * One day of the week. day and timeStamp are filled in locally.
             */
            public static class ListDayBean implements Serializable {

                private int week_day;
                /**
                 * Kept as an int, so a missing value reads as 0, which looks the same as a day
                 * with no classes.
                 */
                private int eaysa_number;//当天课数
                /**
                 * Filled in locally, so a freshly received day has day null and timeStamp 0 until
                 * that local step has run.
                 */
                private String day;
                private long timeStamp;

                public int getWeek_day() {
                    return week_day;
                }

                public void setWeek_day(int week_day) {
                    this.week_day = week_day;
                }

                public int getEaysa_number() {
                    return eaysa_number;
                }

                public void setEaysa_number(int eaysa_number) {
                    this.eaysa_number = eaysa_number;
                }

                public String getDay() {
                    return day;
                }

                public void setDay(String day) {
                    this.day = day;
                }

                public long getTimeStamp() {
                    return timeStamp;
                }

                public void setTimeStamp(long timeStamp) {
                    this.timeStamp = timeStamp;
                }
            }
        }
    }
}
