/*
 * Response listing groups. data is a list of DataBean, each with a gopenid, display name, image,
 * an int type and a boolean existence flag.
 */
package com.pelrelix.studyabroad.data.group;

import com.pelrelix.studyabroad.data.RepCode;

import java.util.List;

/**
 * 我的群列表.
 */
public class GroupIndexRep extends RepCode {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String gopenid;
        private String name;
        private String img;
        /**
         * A raw int with no constants defined in this class; an absent value reads as 0.
         */
        private int type;
        /**
         * Defaults to false until setExistence is called, so a freshly built bean reports false.
         */
        private boolean existence;//本地：已有会话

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isExistence() {
            return existence;
        }

        public void setExistence(boolean existence) {
            this.existence = existence;
        }
    }
}
