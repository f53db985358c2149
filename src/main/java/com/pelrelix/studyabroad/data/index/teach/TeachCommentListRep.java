/*
 * Carries one page of comments on a professor: DataBean pairs an int total with this page's list
 * of ListBean. ListBean has the same fields as EasyaCommentListRep's items except that tcopenid
 * takes ecopenid's place and there is no eaopenid, so one adapter serves both only with mapping.
 */
package com.pelrelix.studyabroad.data.index.teach;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

/**
 * 教授课程评论列表.
 */
public class TeachCommentListRep extends RepCode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Defaults to 0 when never set.
         */
        private int total;
        /**
         * Null until set, so check before iterating.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * tcopenid is the value TeachCommentlikeReq and TeachCommentListReq carry to target
             * this comment or start from it.
             */
            private String tcopenid;
            private String usopenid;
            private String nick_name;
            private String head_img;
            private String comment;
            /**
             * Parse with Long.parseLong and scale to milliseconds, e.g. "120" becomes 120000.
             */
            private String add_time;//秒，数字串
            /**
             * TeachCommentlikeRep.DataBean returns this pair and type after a vote, so refresh all
             * three together.
             */
            private int agree_num;
            private int oppose_num;
            /**
             * A value never set stays 0, the same code as a dislike.
             */
            private int type;//0 不喜欢  1喜欢  其他未表态
            private int is_marketing;

            public String getTcopenid() {
                return tcopenid;
            }

            public void setTcopenid(String tcopenid) {
                this.tcopenid = tcopenid;
            }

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

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public int getAgree_num() {
                return agree_num;
            }

            public void setAgree_num(int agree_num) {
                this.agree_num = agree_num;
            }

            public int getOppose_num() {
                return oppose_num;
            }

            public void setOppose_num(int oppose_num) {
                this.oppose_num = oppose_num;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getIs_marketing() {
                return is_marketing;
            }

            public void setIs_marketing(int is_marketing) {
                this.is_marketing = is_marketing;
            }
        }
    }
}
