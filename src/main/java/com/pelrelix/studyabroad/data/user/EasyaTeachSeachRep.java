/*
 * Response bean for the course search. data holds the current page of DataBean rows and total_num
 * counts every match, so a caller can compare the two to tell whether more pages remain.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

import java.io.Serializable;
import java.util.List;

/**
 * One page of courses found, and how many match in all.
 */
public class EasyaTeachSeachRep extends RepCode {

    private List<DataBean> data;
    /**
     * Example: with total_num 45 and 20 rows a page, three pages are needed, holding 20, 20 and 5
     * rows. Because it is an int, a missing value reads as 0.
     */
    private int total_num;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    /**
     * A course taught by one professor; travels as an Intent extra.
     */
    public static class DataBean implements Serializable {

        private String etopenid;
        private String easya_name;
        private String teach_name;

        public String getEtopenid() {
            return etopenid;
        }

        public void setEtopenid(String etopenid) {
            this.etopenid = etopenid;
        }

        public String getEasya_name() {
            return easya_name;
        }

        public void setEasya_name(String easya_name) {
            this.easya_name = easya_name;
        }

        public String getTeach_name() {
            return teach_name;
        }

        public void setTeach_name(String teach_name) {
            this.teach_name = teach_name;
        }
    }
}
