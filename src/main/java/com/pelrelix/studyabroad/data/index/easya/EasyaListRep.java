/*
 * Reply for the 易啊说 list: data is a flat list of course summaries, one DataBean each. Unlike
 * EasyaCommentListRep, no total travels beside the list.
 */
package com.pelrelix.studyabroad.data.index.easya;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

/**
 * 易啊说列表.
 */
public class EasyaListRep extends RepCode {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String eaopenid;
        private String number;
        /**
         * Parse before comparing or sorting: as strings "10" sorts before "9", whereas
         * Float.parseFloat orders them 9 then 10.
         */
        private String difficulty;//数字串
        /**
         * Null until set, so check before iterating.
         */
        private List<String> header_img;//推荐人头像
        private int like_num;
        /**
         * Defaults to 0 when never set; eaopenid is the key that EasyaInfoRep's DataBean also
         * carries, so it links a summary to its detail.
         */
        private int is_join_easya;//是否已加入课程表

        public String getEaopenid() {
            return eaopenid;
        }

        public void setEaopenid(String eaopenid) {
            this.eaopenid = eaopenid;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(String difficulty) {
            this.difficulty = difficulty;
        }

        public List<String> getHeader_img() {
            return header_img;
        }

        public void setHeader_img(List<String> header_img) {
            this.header_img = header_img;
        }

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public int getIs_join_easya() {
            return is_join_easya;
        }

        public void setIs_join_easya(int is_join_easya) {
            this.is_join_easya = is_join_easya;
        }
    }
}
