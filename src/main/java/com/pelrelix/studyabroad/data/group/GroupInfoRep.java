/*
 * Models a response whose data describes one group: ids and names, an image, a member count, a
 * notice text, owner details and several int flags. GroupInfoRep keeps the payload next to
 * whatever RepCode carries. The OPEN and CLOSE constants label the values 1 and 0 as on and off.
 * DataBean does no checking, so unset int fields read as 0 and unset strings as null.
 */
package com.pelrelix.studyabroad.data.group;

import com.pelrelix.studyabroad.data.RepCode;

import java.io.Serializable;

public class GroupInfoRep extends RepCode {

    /**
     * data : {"gopenid":"群号","name":"群名","img":"头像","num":"群内成员人数","notice":"公告","group_name":"群内昵称","is_top":0,"is_notice":0,"is_lesson_reminding":0}
     */

    private DataBean data;
    /**
     * CLOSE equals Java's default int value, so any on/off field left unset reads as closed.
     */
    public static final int OPEN = 1;//开
    public static final int CLOSE = 0;//关

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable, and all its fields are Strings or ints, so the whole object serializes without
     * extra work.
     */
    public static class DataBean implements Serializable{
        /**
         * gopenid : 群号
         * name : 群名
         * img : 头像
         * num : 群内成员人数
         * notice : 公告
         * group_name : 群内昵称
         * is_top : 0
         * is_notice : 0
         * is_lesson_reminding : 0
         */

        private String gopenid;
        private String name;
        private String img;
        /**
         * Not in the sample payload above; it reads 0 until set and nothing here gives its values
         * a meaning.
         */
        private int type;
        /**
         * An unset is_join reads as 0, the not-joined case, so a missing key cannot be told apart
         * from an explicit 0; the -1 case must be checked separately from 0.
         */
        private int is_join;//是否加入该群1.是 0不是 -1已解散
        private int num;
        private String notice;
        private String group_name;
        private int is_top;
        private int is_notice;
        /**
         * Like is_top and is_notice, an int compared against OPEN or CLOSE; setters accept any
         * value without checking.
         */
        private int is_lesson_reminding;
        private String owner_uid;//群主openid
        private String owner_nick_name;//群主昵称
        private String owner_img;//群主头像
        private String easya_number;//群号码
        private String user_list_img;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getGopenid() {
            return gopenid;
        }

        public void setGopenid(String gopenid) {
            this.gopenid = gopenid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public int getIs_top() {
            return is_top;
        }

        public void setIs_top(int is_top) {
            this.is_top = is_top;
        }

        public int getIs_notice() {
            return is_notice;
        }

        public void setIs_notice(int is_notice) {
            this.is_notice = is_notice;
        }

        public int getIs_lesson_reminding() {
            return is_lesson_reminding;
        }

        public void setIs_lesson_reminding(int is_lesson_reminding) {
            this.is_lesson_reminding = is_lesson_reminding;
        }

        public String getOwner_uid() {
            return owner_uid;
        }

        public void setOwner_uid(String owner_uid) {
            this.owner_uid = owner_uid;
        }

        public String getOwner_nick_name() {
            return owner_nick_name;
        }

        public void setOwner_nick_name(String owner_nick_name) {
            this.owner_nick_name = owner_nick_name;
        }

        public String getOwner_img() {
            return owner_img;
        }

        public void setOwner_img(String owner_img) {
            this.owner_img = owner_img;
        }

        public String getEasya_number() {
            return easya_number;
        }

        public void setEasya_number(String easya_number) {
            this.easya_number = easya_number;
        }

        public String getUser_list_img() {
            return user_list_img;
        }

        public void setUser_list_img(String user_list_img) {
            this.user_list_img = user_list_img;
        }

        public int getIs_join() {
            return is_join;
        }

        public void setIs_join(int is_join) {
            this.is_join = is_join;
        }
    }
}
