/*
 * Reply carrying notes as a flat list of DataBean, one per note, with no total count beside it.
 */
package com.pelrelix.studyabroad.data.index.note;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

/**
 * 笔记列表.
 */
public class NoteListRep extends RepCode {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String nopenid;
        private String title;
        private int read_num;
        /**
         * Only 1 marks anonymity; a value never set stays 0, which means not anonymous.
         */
        private int is_anonymous;//1匿名
        private String nick_name;
        /**
         * Parse with Long.parseLong and scale to milliseconds, e.g. "60" becomes 60000;
         * EasyaInfoRep's note type keeps the same field as a long instead.
         */
        private String add_time;//秒，数字串
        /**
         * Split with label.split(","), e.g. "a,b" gives two tags; check for null first, since
         * split is an instance call.
         */
        private String label;//逗号分隔
        /**
         * Compare with equals, e.g. "pdf".equals(ext), which also copes with a null ext.
         */
        private String ext;//文件类型 img video ppt pdf word txt

        public String getNopenid() {
            return nopenid;
        }

        public void setNopenid(String nopenid) {
            this.nopenid = nopenid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getRead_num() {
            return read_num;
        }

        public void setRead_num(int read_num) {
            this.read_num = read_num;
        }

        public int getIs_anonymous() {
            return is_anonymous;
        }

        public void setIs_anonymous(int is_anonymous) {
            this.is_anonymous = is_anonymous;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }
    }
}
