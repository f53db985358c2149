package com.pelrelix.studyabroad.data.register;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * Reply to a registration. data is left untyped; callers convert it to DataBean.
 */
public class RegisterRep extends RepCode {

    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public static class DataBean {

        private String openid;

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }
    }
}
