/*
 * Models a school year's timetable in three levels: DataBean carries the year, season and course
 * count plus a list of ListsBean, each ListsBean is one school week, and each week holds
 * ListWeekBean entries, one per class. ListsBean and ListWeekBean implement Serializable; DataBean
 * does not. After local code copies school_week and timeStamp into each ListWeekBean, a class
 * entry carries its own week number without needing its enclosing week.
 */
package com.pelrelix.studyabroad.data.schoolTimetab;

import com.pelrelix.studyabroad.data.RepCode;

import java.io.Serializable;
import java.util.List;

/**
 * 课表: a school year's timetable, one entry per school week.
 */
public class TimetableWeekRep extends RepCode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Same int type as TimetableWeekReq.year. An absent value reads as 0.
         */
        private int year;
        private String season;
        /**
         * Kept as an int here, but ListWeekBean.easya_num is a String, so the two fields with one
         * name are not interchangeable.
         */
        private int easya_num;//课程数
        /**
         * One entry per school week, in the order received; nothing here sorts by school_week.
         */
        private List<ListsBean> lists;

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public String getSeason() {
            return season;
        }

        public void setSeason(String season) {
            this.season = season;
        }

        public int getEasya_num() {
            return easya_num;
        }

        public void setEasya_num(int easya_num) {
            this.easya_num = easya_num;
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
             * Week number of this entry. Each ListWeekBean repeats it in its own school_week once
             * local code has filled that field in.
             */
            private int school_week;
            /**
             * Classes of this week. One week_day may hold several entries, and nothing here groups
             * them or sorts them by week_day or start time.
             */
            private List<ListWeekBean> list;

            public int getSchool_week() {
                return school_week;
            }

            public void setSchool_week(int school_week) {
                this.school_week = school_week;
            }

            public List<ListWeekBean> getList() {
                return list;
            }

            public void setList(List<ListWeekBean> list) {
                this.list = list;
            }

            /**
             * One class in the week. week_day is 0 (Sunday) to 6; school_week and timeStamp are
             * filled in locally.
             */
            public static class ListWeekBean implements Serializable {

                /**
                 * Kept as received. TableDelReq carries a field with the same name.
                 */
                private String stopenid;
                /**
                 * Not range-checked here, so a value outside 0 to 6 is stored as it is.
                 */
                private int week_day;
                private String easya_short;
                private String easya_num;
                private String address;
                /**
                 * Start and end times stay as the received strings. Nothing in this class parses
                 * them or checks that the start comes before the end.
                 */
                private String course_start_time;
                private String course_end_time;
                /**
                 * Colour of the entry as a string; it is not parsed or validated here.
                 */
                private String color;
                /**
                 * Defaults to 0 until the local step fills it in. For example, an entry listed
                 * under the ListsBean with school_week 3 still reads 0 here until that step has
                 * run.
                 */
                private int school_week;
                /**
                 * Declared long, so values above 2147483647, such as millisecond counts, fit
                 * without overflow. 0 means it has not been filled in yet.
                 */
                private long timeStamp;

                public String getStopenid() {
                    return stopenid;
                }

                public void setStopenid(String stopenid) {
                    this.stopenid = stopenid;
                }

                public int getWeek_day() {
                    return week_day;
                }

                public void setWeek_day(int week_day) {
                    this.week_day = week_day;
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

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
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

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public int getSchool_week() {
                    return school_week;
                }

                public void setSchool_week(int school_week) {
                    this.school_week = school_week;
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
