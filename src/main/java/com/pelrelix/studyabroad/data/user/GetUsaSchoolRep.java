/*
 * Response bean holding a list of schools as DataBean rows. SchooleBindRep reuses the same
 * DataBean type for its school_list, so a school picked from either list has the same shape.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

import java.io.Serializable;
import java.util.List;

/**
 * US universities to choose from.
 */
public class GetUsaSchoolRep extends RepCode {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One school; travels as an Intent extra.
     */
    public static class DataBean implements Serializable {

        /**
         * All four fields are Strings, which are Serializable, so a DataBean can be passed as an
         * extra without custom serialization code.
         */
        private String sopenid;
        private String name_en;
        // state
        private String provice;
        private String city;

        public String getSopenid() {
            return sopenid;
        }

        public void setSopenid(String sopenid) {
            this.sopenid = sopenid;
        }

        public String getName_en() {
            return name_en;
        }

        public void setName_en(String name_en) {
            this.name_en = name_en;
        }

        public String getProvice() {
            return provice;
        }

        public void setProvice(String provice) {
            this.provice = provice;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
