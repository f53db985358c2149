/*
 * Response bean wrapping one DataBean with the unread push count and the newest push title, the
 * two values the notice summary shows.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * Summary for the notice entry: unread pushes and the newest push title.
 */
public class NoticeIndexRep extends RepCode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Because it is an int, an absent count reads as 0, which looks the same as having no
         * unread pushes.
         */
        private int push_unread_num;
        private String new_push_title;

        public int getPush_unread_num() {
            return push_unread_num;
        }

        public void setPush_unread_num(int push_unread_num) {
            this.push_unread_num = push_unread_num;
        }

        public String getNew_push_title() {
            return new_push_title;
        }

        public void setNew_push_title(String new_push_title) {
            this.new_push_title = new_push_title;
        }
    }
}
