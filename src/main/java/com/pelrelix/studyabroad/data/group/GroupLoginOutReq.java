/*
 * Request naming the group to leave by gopenid; it pairs with GroupLoginOutRep, which adds no
 * fields.
 */
package com.pelrelix.studyabroad.data.group;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 退出群.
 */
public class GroupLoginOutReq extends ReqCode {

    private String gopenid;

    public String getGopenid() {
        return gopenid;
    }

    public void setGopenid(String gopenid) {
        this.gopenid = gopenid;
    }
}
