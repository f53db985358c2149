/*
 * Response holding a list of comment entries. Each entry carries the comment text, its cacopenid,
 * an int add_time, and the copenid and c_title fields that ArticleInfoRep.InfoBean also declares.
 * The accessors only store and return values.
 */
package com.pelrelix.studyabroad.data.circle;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

public class UserAritcleCommentListRep extends RepCode {

    /**
     * Null until setData runs; callers should tell this apart from an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so entries can be built without an outer response. Its cacopenid uses the same field
     * name that CircleDelCommentReq and CircleCommentReplyAddReq take.
     */
    public static class DataBean {

        private String comment;
        private String cacopenid;
        private int add_time;
        private String copenid;
        private String c_title;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCacopenid() {
            return cacopenid;
        }

        public void setCacopenid(String cacopenid) {
            this.cacopenid = cacopenid;
        }

        public int getAdd_time() {
            return add_time;
        }

        public void setAdd_time(int add_time) {
            this.add_time = add_time;
        }

        public String getCopenid() {
            return copenid;
        }

        public void setCopenid(String copenid) {
            this.copenid = copenid;
        }

        public String getC_title() {
            return c_title;
        }

        public void setC_title(String c_title) {
            this.c_title = c_title;
        }
    }
}
