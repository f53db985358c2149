/*
 * Response that wraps basic timetable settings in one DataBean, holding the same stbopenid and
 * week counts as BaseAddReq but without gmt.
 */
package com.pelrelix.studyabroad.data.schoolTimetab;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * 课表基础信息
 */
public class BaseRep extends RepCode {

    /**
     * data : {"stbopenid":"","total_week": 20, current_week:  1}
     */

    private DataBean data;

    /**
     * Returns null until setData is called, so callers check it before reading the weeks.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * stbopenid :
         * total_week : 20
         * current_week : 1
         */

        private String stbopenid;
        /**
         * The sample above gives total_week 20 with current_week 1, the first of twenty weeks.
         * Both are 0 on a new DataBean.
         */
        private int total_week;
        private int current_week;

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
    }
}
