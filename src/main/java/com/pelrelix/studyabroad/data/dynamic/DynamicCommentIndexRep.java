/*
 * Reply for one comment together with a page of its replies. The payload is held twice: data as
 * parsed, untyped, and dataBean as the typed form with the comment's fields and a CommentReplyBean
 * list. Nothing in the class links the two, so setting one never updates the other, and
 * getDataBean returns null until setDataBean has run.
 */
package com.pelrelix.studyabroad.data.dynamic;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

/**
 * 动态评论列表: one comment with a page of its replies.
 * data is parsed untyped; callers turn it into a DataBean with Gson and keep it through
 * setDataBean.
 */
public class DynamicCommentIndexRep extends RepCode {

    /**
     * data is declared Object, so its runtime shape is whatever the parser produced; if Gson fills
     * it, JSON objects come back as maps and numbers as doubles, so add_time or like_num read from
     * it are not long or int until converted into DataBean.
     */
    private Object data;
    /**
     * Starts null and, in this class, only setDataBean writes it.
     */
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
     * The comment itself, which also carries dopenid to name its post; unlike the reply type below
     * it has no reply flag.
     */
    public static class DataBean {

        private String dcopenid;//评论id
        private String dopenid;//动态id
        private String uopenid;
        private String nick_name;
        private String head_img;
        private String comment;
        /**
         * add_time is a long, so large timestamp values fit without overflow.
         */
        private long add_time;
        /**
         * like_num and is_like are independent ints and nothing here keeps them in step, so code
         * that toggles a like must change both, e.g. is_like 0→1 together with like_num 4→5.
         */
        private int like_num;
        /**
         * is_like and is_marketing are ints, not booleans; test them against 1 as the notes give,
         * and treat the default 0 or any other value as unset.
         */
        private int is_like;//1已点赞
        private int is_marketing;//1营销号
        /**
         * getComment_reply returns this list itself, not a copy, so replies appended to it from a
         * later page change this bean; it is null until set.
         */
        private List<CommentReplyBean> comment_reply;

        public String getDcopenid() {
            return dcopenid;
        }

        public void setDcopenid(String dcopenid) {
            this.dcopenid = dcopenid;
        }

        public String getDopenid() {
            return dopenid;
        }

        public void setDopenid(String dopenid) {
            this.dopenid = dopenid;
        }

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

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public int getIs_marketing() {
            return is_marketing;
        }

        public void setIs_marketing(int is_marketing) {
            this.is_marketing = is_marketing;
        }

        public List<CommentReplyBean> getComment_reply() {
            return comment_reply;
        }

        public void setComment_reply(List<CommentReplyBean> comment_reply) {
            this.comment_reply = comment_reply;
        }

        /**
         * A reply under the comment. Its only id is dcopenid, whereas the reply type in
         * DynamicInfoCommentRep also has dccopenid, so a value cannot be moved between the two
         * types without choosing which id to fill.
         */
        public static class CommentReplyBean {

            private String dcopenid;//回复id
            private String uopenid;
            private String reply_name;//被回复人昵称，空串表示直接回复评论
            private String nick_name;
            private String head_img;
            private String comment;
            private long add_time;
            private int like_num;
            private int is_like;//1已点赞
            private int is_marketing;//1营销号
            /**
             * Starts false, and in this class only setReply writes it; it is separate from
             * anything the payload's other fields say.
             */
            private boolean reply;//本地：是否为当前回复对象

            public String getDcopenid() {
                return dcopenid;
            }

            public void setDcopenid(String dcopenid) {
                this.dcopenid = dcopenid;
            }

            public String getUopenid() {
                return uopenid;
            }

            public void setUopenid(String uopenid) {
                this.uopenid = uopenid;
            }

            public String getReply_name() {
                return reply_name;
            }

            public void setReply_name(String reply_name) {
                this.reply_name = reply_name;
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

            public long getAdd_time() {
                return add_time;
            }

            public void setAdd_time(long add_time) {
                this.add_time = add_time;
            }

            public int getLike_num() {
                return like_num;
            }

            public void setLike_num(int like_num) {
                this.like_num = like_num;
            }

            public int getIs_like() {
                return is_like;
            }

            public void setIs_like(int is_like) {
                this.is_like = is_like;
            }

            public int getIs_marketing() {
                return is_marketing;
            }

            public void setIs_marketing(int is_marketing) {
                this.is_marketing = is_marketing;
            }

            public boolean isReply() {
                return reply;
            }

            public void setReply(boolean reply) {
                this.reply = reply;
            }
        }
    }
}
