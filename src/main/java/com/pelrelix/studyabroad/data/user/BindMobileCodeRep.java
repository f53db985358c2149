/*
 * Holds the reply to a bind-code request with data kept as Object. On a conflict, callers convert
 * data into DataBean, which pairs conflict_info, the account that already holds the number, with
 * user_info, the signed-in account. The two nested account classes have identical fields but are
 * distinct types, so code that shows them side by side must read each one through its own getters.
 * DataBean and both nested classes implement Serializable, so the whole conflict can be put in a
 * Bundle or Intent as one object.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.RepCode;

import java.io.Serializable;

/**
 * Reply to a bind-code request. Code 90001: the number already belongs to another account, and
 * data (untyped; callers convert it to DataBean) describes that account and the current one.
 */
public class BindMobileCodeRep extends RepCode {

    /**
     * Declared as Object, so the value must be converted before use. It may be null, so check
     * before converting, since a direct cast to the wrong type throws ClassCastException.
     */
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Top-level conversion target. Both of its child types also implement Serializable, which lets
     * the holder be serialized as a whole.
     */
    public static class DataBean implements Serializable {

        /**
         * Read through getConflict_info. This reference can be null if it was never set, so check
         * it before dereferencing.
         */
        private ConflictInfoBean conflict_info;
        private UserInfoBean user_info;

        public ConflictInfoBean getConflict_info() {
            return conflict_info;
        }

        public void setConflict_info(ConflictInfoBean conflict_info) {
            this.conflict_info = conflict_info;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        /**
         * The account the number is bound to.
         */
        public static class ConflictInfoBean implements Serializable {

            /**
             * fans_num and follow_num are ints, so a missing count reads as 0 rather than null.
             */
            private int fans_num;
            private int follow_num;
            private String head_img;
            private String nick_name;
            /**
             * Identifier of the account that already holds the number, as received.
             */
            private String usopenid;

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

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getUsopenid() {
                return usopenid;
            }

            public void setUsopenid(String usopenid) {
                this.usopenid = usopenid;
            }
        }

        /**
         * The account signed in now.
         */
        public static class UserInfoBean implements Serializable {

            /**
             * Same fields and types as ConflictInfoBean. A field added to one class is not added
             * to the other, so keep them in step when both are shown together.
             */
            private int fans_num;
            private int follow_num;
            private String head_img;
            private String nick_name;
            /**
             * Identifier of the signed-in account, as received.
             */
            private String usopenid;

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

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getUsopenid() {
                return usopenid;
            }

            public void setUsopenid(String usopenid) {
                this.usopenid = usopenid;
            }
        }
    }
}
