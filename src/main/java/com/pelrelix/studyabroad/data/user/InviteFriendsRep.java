/*
 * Response bean in three layers: the reply wraps one DataBean, which holds the user's invite
 * count, an is_marketing flag and a list of InviteListBean rows, one per invited account. Unlike
 * the course and school beans, none of these nested types implement Serializable, so they cannot
 * be passed as Serializable extras as they are.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

/**
 * The friends the user has invited.
 */
public class InviteFriendsRep extends RepCode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * invite_num is a separate number from the list, and nothing here keeps it equal to the
         * size of invite_list.
         */
        private int invite_num;
        private int is_marketing;
        private List<InviteListBean> invite_list;

        public int getInvite_num() {
            return invite_num;
        }

        public void setInvite_num(int invite_num) {
            this.invite_num = invite_num;
        }

        public int getIs_marketing() {
            return is_marketing;
        }

        public void setIs_marketing(int is_marketing) {
            this.is_marketing = is_marketing;
        }

        public List<InviteListBean> getInvite_list() {
            return invite_list;
        }

        public void setInvite_list(List<InviteListBean> invite_list) {
            this.invite_list = invite_list;
        }

        public static class InviteListBean {

            private String uopenid;
            private String nick_name;
            private String head_img;
            // seconds since 1970
            private String register_time;
            /**
             * Each invitee has its own is_marketing flag, separate from the one on DataBean.
             * Because it is an int, it reads 0 when the reply leaves it out.
             */
            private int is_marketing;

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

            /**
             * The value is a String of seconds, so parse it with Long.parseLong and multiply by
             * 1000 for millisecond APIs. For example, "90" becomes 90000 ms.
             */
            public String getRegister_time() {
                return register_time;
            }

            public void setRegister_time(String register_time) {
                this.register_time = register_time;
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
