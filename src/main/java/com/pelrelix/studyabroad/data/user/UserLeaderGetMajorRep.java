/*
 * Response bean for a two-level major list: data is a list of groups, and each DataBean has its
 * own mopenid and name plus a sub list of SubBean majors. Both levels carry a mopenid, so an id on
 * its own does not say which level it came from.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

/**
 * Majors, grouped: each group has its own id and name and its sub-majors.
 */
public class UserLeaderGetMajorRep extends RepCode {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String mopenid;
        private String name;
        /**
         * This list is null when the reply has no sub key, so check it before iterating.
         */
        private List<SubBean> sub;

        public String getMopenid() {
            return mopenid;
        }

        public void setMopenid(String mopenid) {
            this.mopenid = mopenid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SubBean> getSub() {
            return sub;
        }

        public void setSub(List<SubBean> sub) {
            this.sub = sub;
        }

        /**
         * SubBean has the same two fields as DataBean but no sub list, so the tree stops at two
         * levels.
         */
        public static class SubBean {

            private String mopenid;
            private String name;

            public String getMopenid() {
                return mopenid;
            }

            public void setMopenid(String mopenid) {
                this.mopenid = mopenid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
