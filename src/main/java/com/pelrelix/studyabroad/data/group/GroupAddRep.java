/*
 * Response for creating a group. data is typed Object, so it holds whatever form the parser
 * produced. The nested DataBean describes the gopenid and number pair but is not data's declared
 * type.
 */
package com.pelrelix.studyabroad.data.group;

import com.pelrelix.studyabroad.data.RepCode;

/**
 * 创建群. data is parsed untyped; callers convert it to a DataBean with Gson.
 */
public class GroupAddRep extends RepCode {

    /**
     * Because the field is declared as Object, reading it as a DataBean needs an explicit
     * conversion step. A direct cast throws ClassCastException unless data already holds a
     * DataBean.
     */
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public static class DataBean {

        private String gopenid;
        private String number;//群号码

        public String getGopenid() {
            return gopenid;
        }

        public void setGopenid(String gopenid) {
            this.gopenid = gopenid;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
