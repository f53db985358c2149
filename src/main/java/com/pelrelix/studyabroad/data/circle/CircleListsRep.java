/*
 * Reply for the circle list: a list of beans, each with an id, title, description, image and join
 * count, read through getters after parsing.
 */
package com.pelrelix.studyabroad.data.circle;

import com.pelrelix.studyabroad.data.RepCode;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子列表.
 */
public class CircleListsRep extends RepCode {

    /**
     * getData hands back this same list, not a copy, so changes a caller makes to it show up here;
     * it is null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Travels as an intent extra when a circle is picked.
     */
    public static class DataBean implements Serializable {

        /**
         * Every field is a String or int, so the bean serializes as it is. No serialVersionUID is
         * declared, so Java derives one from the class shape, and adding or removing a field
         * breaks reading instances written under the old shape.
         */
        private String copenid;
        private String title;
        private String descript;
        private String img;
        private int join_num;

        public String getCopenid() {
            return copenid;
        }

        public void setCopenid(String copenid) {
            this.copenid = copenid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescript() {
            return descript;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getJoin_num() {
            return join_num;
        }

        public void setJoin_num(int join_num) {
            this.join_num = join_num;
        }
    }
}
