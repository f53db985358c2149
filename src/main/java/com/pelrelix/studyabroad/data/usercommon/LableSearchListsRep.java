/*
 * Reply bean for one topic page. DataBean carries the topic's header (id, lable, describe, imgs,
 * the post count num and read_num) and two lists of posts. dynamic_list and circle_article_list
 * use the same TopicListData item type, so both kinds of post are read through the same getters.
 * data and both lists return null until their setters run, so a reader must check each one before
 * use.
 */
package com.pelrelix.studyabroad.data.usercommon;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

/**
 * A topic: its header and one page of its dynamics and circle articles.
 */
public class LableSearchListsRep extends RepCode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String lable;
        /**
         * Besides the empty value noted below, imgs is also null until setImgs runs, so a check
         * for no image has to cover both.
         */
        private String describe;
        // background image; empty for none
        private String imgs;
        // posts
        private int num;
        /**
         * A count separate from num. Nothing here derives one count from the other or from the
         * sizes of the lists.
         */
        private int read_num;
        /**
         * Holds the dynamics of this page, while circle_article_list holds the circle articles.
         * Each list is replaced whole by its setter rather than appended to, so merging pages is
         * left to the caller.
         */
        private List<TopicListData> dynamic_list;
        private List<TopicListData> circle_article_list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLable() {
            return lable;
        }

        public void setLable(String lable) {
            this.lable = lable;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getRead_num() {
            return read_num;
        }

        public void setRead_num(int read_num) {
            this.read_num = read_num;
        }

        public List<TopicListData> getDynamic_list() {
            return dynamic_list;
        }

        public void setDynamic_list(List<TopicListData> dynamic_list) {
            this.dynamic_list = dynamic_list;
        }

        public List<TopicListData> getCircle_article_list() {
            return circle_article_list;
        }

        public void setCircle_article_list(List<TopicListData> circle_article_list) {
            this.circle_article_list = circle_article_list;
        }
    }
}
