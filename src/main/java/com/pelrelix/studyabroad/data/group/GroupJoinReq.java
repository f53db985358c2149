/*
 * Request naming the group to join by gopenid; it has the same single-field shape as GroupInfoReq
 * and GroupLoginOutReq.
 */
package com.pelrelix.studyabroad.data.group;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 加入群.
 */
public class GroupJoinReq extends ReqCode {

    private String gopenid;

    public String getGopenid() {
        return gopenid;
    }

    public void setGopenid(String gopenid) {
        this.gopenid = gopenid;
    }
}
