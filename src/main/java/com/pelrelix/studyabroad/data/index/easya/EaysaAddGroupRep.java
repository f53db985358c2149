/*
 * Reply to joining a 易啊说 group: besides the inherited RepCode part, data describes the group that
 * was joined so the caller can show it.
 */
package com.pelrelix.studyabroad.data.index.easya;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * 加入易啊说小组: the group joined.
 */
public class EaysaAddGroupRep extends RepCode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All four fields are Strings, number included, so leading zeros or letters in it survive
         * as sent.
         */
        private String gopenid;
        private String name;
        private String img;
        private String number;

        public String getGopenid() {
            return gopenid;
        }

        public void setGopenid(String gopenid) {
            this.gopenid = gopenid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
