/*
 * Models the reply to a password or SMS-code sign-in as RepCode plus one DataBean describing the
 * signed-in user. LoginOrBindRep reuses this DataBean for third-party sign-in, so adding, renaming
 * or retyping a field here changes both replies.
 */
package com.pelrelix.studyabroad.data.login;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * Reply to a sign-in (password or SMS code).
 */
public class LoginRep extends RepCode {

    /**
     * Null until setData runs; getData returns it without a check, so test for null before reading
     * the user fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The signed-in user, in the order AppPreferencesHelper.setUserInfo takes it. An empty mobile
     * means no phone is bound yet; an empty school_id means registration stopped before the school step.
     */
    public static class DataBean {

        /**
         * openid is the user's own identifier; PersonIndexReq takes it as usopenid.
         */
        private String openid;
        private String ry_token;
        private String nick_name;
        private String head_img;
        /**
         * The class comment reads an empty mobile as "no phone bound". A DataBean whose mobile was
         * never set holds null instead, so a check should treat null and "" alike.
         */
        private String mobile;
        private String area_code;
        private String school_name;
        /**
         * school_id is a String, so the "stopped before the school step" case is the empty string.
         * Because null.isEmpty() would throw, guard against null before that test.
         */
        private String school_id;
        private String logo;

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getRy_token() {
            return ry_token;
        }

        public void setRy_token(String ry_token) {
            this.ry_token = ry_token;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getArea_code() {
            return area_code;
        }

        public void setArea_code(String area_code) {
            this.area_code = area_code;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
