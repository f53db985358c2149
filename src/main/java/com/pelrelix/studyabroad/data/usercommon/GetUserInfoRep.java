/*
 * Reply bean for one user's public details: usopenid, nick_name, head_img and is_marketing, all
 * kept in one DataBean. getData() returns null until setData runs, and each String field stays
 * null until its own setter is called. A reader must therefore check data before reading any field
 * from it.
 */
package com.pelrelix.studyabroad.data.usercommon;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * Public info of one user, for the chat list.
 */
public class GetUserInfoRep extends RepCode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A plain holder with no checks: every setter stores its argument as given, including null.
     */
    public static class DataBean {

        private String usopenid;
        private String nick_name;
        private String head_img;
        /**
         * Kept as an int flag rather than a boolean, so a caller compares it with a number, and it
         * reads 0 when never set.
         */
        private int is_marketing;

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

        public int getIs_marketing() {
            return is_marketing;
        }

        public void setIs_marketing(int is_marketing) {
            this.is_marketing = is_marketing;
        }
    }
}
