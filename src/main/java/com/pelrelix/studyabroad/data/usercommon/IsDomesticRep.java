package com.pelrelix.studyabroad.data.usercommon;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * Whether the client is in mainland China. data is left untyped; callers convert it to DataBean.
 */
public class IsDomesticRep extends RepCode {

    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public static class DataBean {

        // "cn" inside mainland China
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
