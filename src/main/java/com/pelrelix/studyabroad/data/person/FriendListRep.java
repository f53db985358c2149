/*
 * Models one page of friends as a list of DataBean entries. Each entry gives the person's
 * usopenid, nickname, avatar, school name, sex, is_marketing value and follow state.
 */
package com.pelrelix.studyabroad.data.person;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

/**
 * One page of friends.
 */
public class FriendListRep extends RepCode {

    /**
     * Null until setData runs; getData hands back this same list, so a change made through it
     * shows for every caller.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * type uses the same 0/1/2 codes as FollowAddRep's is_follow, so a value of 2 means both users
     * follow each other. sex compares against the literal "男" or "女", not a code.
     */
    public static class DataBean {

        /**
         * The same key name FollowAddReq and PersonIndexReq carry, so this value can be passed
         * straight into either request.
         */
        private String usopenid;
        private String nick_name;
        private String head_img;
        private String school_name;
        // "男" or "女"
        private String sex;
        private int is_marketing;
        // 0 未关注 1已关注 2互相关注
        private int type;

        public String getUsopenid() {
            return usopenid;
        }

        public void setUsopenid(String usopenid) {
            this.usopenid = usopenid;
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

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getIs_marketing() {
            return is_marketing;
        }

        public void setIs_marketing(int is_marketing) {
            this.is_marketing = is_marketing;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
