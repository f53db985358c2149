/*
 * Response bean wrapping one DataBean with five notification switches. Their names match the type
 * values that NoticeSetSaveReq takes, so a switch read here is changed by sending its field name
 * as type and the new 1 or 0 as status.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * The user's notification switches: 1 on, 0 off.
 */
public class NoticeSetRep extends RepCode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        // new followers
        private int fans;
        // likes
        private int good;
        // comments and replies
        private int comment;
        // mentions
        private int at;
        // pushed messages
        private int push;

        /**
         * Example: turning off likes means sending type "good" with status 0, which matches the
         * good field here. Any switch the reply leaves out reads 0 as an int, which means off.
         */
        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public int getGood() {
            return good;
        }

        public void setGood(int good) {
            this.good = good;
        }

        public int getComment() {
            return comment;
        }

        public void setComment(int comment) {
            this.comment = comment;
        }

        public int getAt() {
            return at;
        }

        public void setAt(int at) {
            this.at = at;
        }

        public int getPush() {
            return push;
        }

        public void setPush(int push) {
            this.push = push;
        }
    }
}
