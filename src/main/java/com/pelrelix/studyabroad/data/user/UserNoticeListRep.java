/*
 * Response bean in three layers: the reply wraps one DataBean, which holds an unread count and a
 * list of ListBean rows, one per notice. Each row gives the kind of notice in type, the content
 * acted on through content_type and copenid, and the acting user through usopenid, nick_name and
 * head_img.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

/**
 * One page of interaction notices (follows, likes, comments, replies, forwards, mentions).
 */
public class UserNoticeListRep extends RepCode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * unread_num is its own count, and nothing here ties it to how many rows in list are
         * unread.
         */
        private int unread_num;
        private List<ListBean> list;

        public int getUnread_num() {
            return unread_num;
        }

        public void setUnread_num(int unread_num) {
            this.unread_num = unread_num;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String nopenid;
            // fans, good, comment, reply, forward, at
            private String type;
            // what was acted on, e.g. dynamic_comment
            private String content_type;
            // id of that content
            private String copenid;
            // who acted; "0" for none
            private String usopenid;
            /**
             * These describe the acting user named by usopenid. Compare usopenid with the string
             * "0" before using them, since that value marks no actor.
             */
            private String nick_name;
            private String head_img;
            private String content;
            // seconds since 1970
            private String add_time;
            /**
             * Because these flags are ints, any the reply omits read 0, the same as an explicit 0.
             */
            private int is_read;
            /**
             * is_follow is stored on each row, so a change for one user has to be applied to every
             * row that names them.
             */
            private int is_follow;
            /**
             * is_marketing is a separate flag on each row, as on the invitee rows in
             * InviteFriendsRep.
             */
            private int is_marketing;

            public String getNopenid() {
                return nopenid;
            }

            public void setNopenid(String nopenid) {
                this.nopenid = nopenid;
            }

            /**
             * Compare type as a string with values such as "fans" or "reply". These overlap the
             * switch names in NoticeSetRep, except reply and forward, which have no switch of
             * their own.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getContent_type() {
                return content_type;
            }

            public void setContent_type(String content_type) {
                this.content_type = content_type;
            }

            public String getCopenid() {
                return copenid;
            }

            public void setCopenid(String copenid) {
                this.copenid = copenid;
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * add_time is a String of seconds, so parse it and multiply by 1000 for millisecond
             * APIs. For example, "120" becomes 120000 ms.
             */
            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public int getIs_read() {
                return is_read;
            }

            public void setIs_read(int is_read) {
                this.is_read = is_read;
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
        }
    }
}
