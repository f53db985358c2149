/*
 * Response holding one note's details in data: an id, title, content, image or video text, labels,
 * and two int flags. DataBean implements Serializable, so the whole bean can be written out and
 * passed between components. Every field is a String or an int, so no field needs its own
 * serialization handling.
 */
package com.pelrelix.studyabroad.data.group;

import com.pelrelix.studyabroad.data.RepCode;

import java.io.Serializable;

/**
 * 群笔记详情.
 */
public class GroupNoteInfoRep extends RepCode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Travels as an intent extra to the note editor.
     */
    public static class DataBean implements Serializable {

        private String nopenid;
        private String title;
        private String content;
        /**
         * Splitting on commas gives the separate entries. Note that in Java "".split(",") returns
         * one empty element, not an empty array, so an empty imgs needs checking before it is
         * split.
         */
        private String imgs;//逗号分隔；视频时为视频地址
        /**
         * The same Java split rule applies: "a,b" gives two labels, and "" gives one empty label.
         */
        private String label;//逗号分隔
        /**
         * is_pay and is_anonymous are ints rather than booleans, and each reads 0 when absent.
         */
        private int is_pay;//付费阅读
        private int is_anonymous;//1匿名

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        public int getIs_anonymous() {
            return is_anonymous;
        }

        public void setIs_anonymous(int is_anonymous) {
            this.is_anonymous = is_anonymous;
        }
    }
}
