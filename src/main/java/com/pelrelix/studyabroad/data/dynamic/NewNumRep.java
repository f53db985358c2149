/*
 * Response wrapper whose nested data holds one int count. It has the same shape as LikeChoiceRep's
 * data but is a separate class.
 */
package com.pelrelix.studyabroad.data.dynamic;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * 动态新消息数: posts newer than the time sent.
 */
public class NewNumRep extends RepCode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An unset value reads as 0.
         */
        private int num;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
