/*
 * Response whose data field wraps a nested DataBean holding the school name, sopenid and logo
 * strings. data stays null until it is set, so readers need to check it before reaching into the
 * bean.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

public class UserSchooleBindSecendRep extends RepCode {

    /**
     * data : {"school_name":"学校名称","sopenid":"学校openid ","logo":"学校logo"}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static so it can be created on its own, without an enclosing response instance; its
     * three strings start out null.
     */
    public static class DataBean {
        /**
         * school_name : 学校名称
         * sopenid : 学校openid
         * logo : 学校logo
         */

        private String school_name;
        private String sopenid;
        private String logo;

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getSopenid() {
            return sopenid;
        }

        public void setSopenid(String sopenid) {
            this.sopenid = sopenid;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
