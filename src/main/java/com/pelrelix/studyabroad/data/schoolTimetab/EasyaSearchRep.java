/*
 * Search response for timetable appointment entries. data holds a DataBean whose list holds one
 * ListBean per result. Each ListBean has six fields, all of which appear with the same names in
 * TableAddJson, so a chosen result can fill those fields when a course is added.
 */
package com.pelrelix.studyabroad.data.schoolTimetab;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

/**
 * 搜索课表预约项
 */
public class EasyaSearchRep extends RepCode {

    /**
     * data : {"list":[{"eopenid": "", "easya_short": "", "topenid": "","teach_name":"", etopenid, easya_num}]}
     */

    private DataBean data;

    /**
     * Nothing initializes data or data.list, so either can be null and reading the list needs a
     * check at each level.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String eopenid;
            private String easya_short;
            private String topenid;
            private String teach_name;
            private String etopenid;
            /**
             * easya_num is a String, not a number, so a value such as "007" keeps its leading
             * zeros.
             */
            private String easya_num;

            public String getEopenid() {
                return eopenid;
            }

            public void setEopenid(String eopenid) {
                this.eopenid = eopenid;
            }

            public String getEasya_short() {
                return easya_short;
            }

            public void setEasya_short(String easya_short) {
                this.easya_short = easya_short;
            }

            public String getTopenid() {
                return topenid;
            }

            public void setTopenid(String topenid) {
                this.topenid = topenid;
            }

            public String getTeach_name() {
                return teach_name;
            }

            public void setTeach_name(String teach_name) {
                this.teach_name = teach_name;
            }

            public String getEtopenid() {
                return etopenid;
            }

            public void setEtopenid(String etopenid) {
                this.etopenid = etopenid;
            }

            public String getEasya_num() {
                return easya_num;
            }

            public void setEasya_num(String easya_num) {
                this.easya_num = easya_num;
            }
        }
    }
}
