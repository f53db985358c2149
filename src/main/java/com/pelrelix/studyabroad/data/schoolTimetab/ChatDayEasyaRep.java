/*
 * Wraps one day's class list in a DataBean whose list reuses TableInfoRep.DataBean. Any change to
 * that type also changes what this reply holds.
 */
package com.pelrelix.studyabroad.data.schoolTimetab;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

/**
 * 课表日预约: the group course's classes on one day.
 */
public class ChatDayEasyaRep extends RepCode {

    /**
     * Null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<TableInfoRep.DataBean> list;

        public List<TableInfoRep.DataBean> getList() {
            return list;
        }

        public void setList(List<TableInfoRep.DataBean> list) {
            this.list = list;
        }
    }
}
