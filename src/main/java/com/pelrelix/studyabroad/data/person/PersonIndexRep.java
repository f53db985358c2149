/*
 * Models a user's home page reply as one DataBean. It holds profile text, fan and follow counts,
 * the follow state between the two users, is_marketing and an invite code. PersonIndexReq names
 * whose page this is, which is the user's own openid on the mine tab.
 */
package com.pelrelix.studyabroad.data.person;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * A user's home page: profile, counts and tags.
 */
public class PersonIndexRep extends RepCode {

    /**
     * Null until setData runs; getData returns it without a check, so test it before reading the
     * profile.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The page owner's id. It can be passed as usopenid to FansListReq, FriendListReq or
         * PersonNoteListReq to open that user's lists.
         */
        private String openid;
        private String nick_name;
        private String head_img;
        private String back_banner;
        // "男" or "女"
        private String sex;
        /**
         * age is a String, not a number, so it can be shown as given but must be parsed before any
         * arithmetic or comparison.
         */
        private String age;
        private String learn_school;
        private String signature;
        // comma-separated tags
        private String label;
        /**
         * fans_num and follow_num are plain fields that keep their values after a FollowAddReq
         * toggle. For example, if FollowAddRep reports is_follow 1 on a page showing fans_num 10,
         * the page shows 11 only if it raises the count itself or reloads.
         */
        private int fans_num;
        private int follow_num;
        // 0 未关注 1已关注 2互相关注
        private int is_follow;
        private int is_marketing;
        /**
         * A plain String that stays null when never set.
         */
        private String invite_code;

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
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

        public String getBack_banner() {
            return back_banner;
        }

        public void setBack_banner(String back_banner) {
            this.back_banner = back_banner;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getLearn_school() {
            return learn_school;
        }

        public void setLearn_school(String learn_school) {
            this.learn_school = learn_school;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getFans_num() {
            return fans_num;
        }

        public void setFans_num(int fans_num) {
            this.fans_num = fans_num;
        }

        public int getFollow_num() {
            return follow_num;
        }

        public void setFollow_num(int follow_num) {
            this.follow_num = follow_num;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getIs_marketing() {
            return is_marketing;
        }

        public void setIs_marketing(int is_marketing) {
            this.is_marketing = is_marketing;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }
    }
}
