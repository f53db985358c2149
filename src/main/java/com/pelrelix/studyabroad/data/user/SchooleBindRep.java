/*
 * Response bean for binding a school. Its data slot stays untyped because its shape depends on
 * code. dataBean is a second, typed slot that starts null and holds a DataBean only once a caller
 * stores one with setDataBean.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to binding a school. data is left untyped: on success it is the user, and with code 9999
 * (a default school) it also carries school_list to pick from; callers convert it and may keep
 * the typed form in dataBean.
 */
public class SchooleBindRep extends RepCode {

    /**
     * Its runtime type depends on whatever filled it, so check it before casting.
     */
    private Object data;
    private DataBean dataBean;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(DataBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * DataBean is Serializable, and its school_list holds GetUsaSchoolRep.DataBean, which is also
     * Serializable. An element type that was not would make Java serialization throw
     * NotSerializableException at runtime.
     */
    public static class DataBean implements Serializable {

        /**
         * On a successful bind, openid, ry_token, nick_name, head_img, mobile and area_code
         * describe the user, as the class comment says.
         */
        private String openid;
        private String ry_token;
        private String nick_name;
        private String head_img;
        private String mobile;
        private String area_code;
        private String school_name;
        private String school_id;
        private String logo;
        /**
         * Expected with code 9999. It is a plain field that stays null when the reply has none, so
         * check it before listing it.
         */
        private List<GetUsaSchoolRep.DataBean> school_list;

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

        public List<GetUsaSchoolRep.DataBean> getSchool_list() {
            return school_list;
        }

        public void setSchool_list(List<GetUsaSchoolRep.DataBean> school_list) {
            this.school_list = school_list;
        }
    }
}
