/*
 * Holds one reply of the professor course list. The data field is a list of DataBean entries, and
 * each entry carries tsopenid, topenid, the name, the position, the school name and a like count.
 * Paging and keyword filtering are set on TeachListsReq; this class only holds the page of entries
 * that comes back.
 */
package com.pelrelix.studyabroad.data.index.teach;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

/**
 * 教授课程列表.
 */
public class TeachListsRep extends RepCode {

    /**
     * Null until setData runs, and getData returns this same list rather than a copy, so every
     * caller shares it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String tsopenid;
        private String topenid;
        private String name;
        private String position;
        private String school_name;
        /**
         * Held as an int, so an entry whose count was never set reads 0, not null.
         */
        private int like_num;

        public String getTsopenid() {
            return tsopenid;
        }

        public void setTsopenid(String tsopenid) {
            this.tsopenid = tsopenid;
        }

        public String getTopenid() {
            return topenid;
        }

        public void setTopenid(String topenid) {
            this.topenid = topenid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }
    }
}
