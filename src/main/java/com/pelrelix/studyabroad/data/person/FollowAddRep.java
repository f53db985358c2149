package com.pelrelix.studyabroad.data.person;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * Reply to a follow toggle: the follow state it left.
 */
public class FollowAddRep extends RepCode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        // 0 未关注 1已关注 2互相关注
        private int is_follow;

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }
}
