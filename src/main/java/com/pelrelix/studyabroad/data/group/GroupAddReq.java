/*
 * Request holding the name, number and teach strings for a new group. Each stays null until its
 * setter runs, and no field is validated here.
 */
package com.pelrelix.studyabroad.data.group;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 创建群.
 */
public class GroupAddReq extends ReqCode {

    private String name;
    private String number;
    private String teach;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTeach() {
        return teach;
    }

    public void setTeach(String teach) {
        this.teach = teach;
    }
}
