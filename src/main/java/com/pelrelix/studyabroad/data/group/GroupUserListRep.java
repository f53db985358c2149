/*
 * Response listing a group's members. data is a list of DataBean, each giving a member's uopenid,
 * nick_name and head_img. data stays null until set, which is distinct from an empty list.
 */
package com.pelrelix.studyabroad.data.group;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

/**
 * 群成员列表.
 */
public class GroupUserListRep extends RepCode {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The uopenid is the member's id; the other two fields are display strings.
         */
        private String uopenid;
        private String nick_name;
        private String head_img;

        public String getUopenid() {
            return uopenid;
        }

        public void setUopenid(String uopenid) {
            this.uopenid = uopenid;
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
    }
}
