/*
 * Holds the reply to a vote on a professor's comment: besides the inherited RepCode part, data
 * gives the comment's vote state. These three fields match TeachCommentListRep.ListBean's type,
 * agree_num and oppose_num, so a list item can take them over directly.
 */
package com.pelrelix.studyabroad.data.index.teach;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * 教授课程评论点赞: the comment's new state and counts.
 */
public class TeachCommentlikeRep extends RepCode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A value never set stays 0, the same as a dislike.
         */
        private int type;
        private int agree_num;
        private int oppose_num;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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
    }
}
