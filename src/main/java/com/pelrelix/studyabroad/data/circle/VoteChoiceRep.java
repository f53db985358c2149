/*
 * Response to a vote choice, holding one DataBean with a vote count, a vote_user string and the
 * per-option list.
 */
package com.pelrelix.studyabroad.data.circle;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

public class VoteChoiceRep extends RepCode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int here, whereas ArticleInfoRep.InfoBean stores vote_num as a String.
         */
        private int vote_num;
        private String vote_user;
        /**
         * Same element type as ArticleInfoRep.DataBean.vote_lists, so option objects can be passed
         * between the two responses without conversion.
         */
        private List<ArticleInfoRep.DataBean.VoteListsBean> vote_lists;

        public int getVote_num() {
            return vote_num;
        }

        public void setVote_num(int vote_num) {
            this.vote_num = vote_num;
        }

        public String getVote_user() {
            return vote_user;
        }

        public void setVote_user(String vote_user) {
            this.vote_user = vote_user;
        }

        public List<ArticleInfoRep.DataBean.VoteListsBean> getVote_lists() {
            return vote_lists;
        }

        public void setVote_lists(List<ArticleInfoRep.DataBean.VoteListsBean> vote_lists) {
            this.vote_lists = vote_lists;
        }
    }
}
