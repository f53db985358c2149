/*
 * Request for a group's members by gopenid, with is_all as an int flag. Unset, is_all holds 0, the
 * same convention as GroupIndexReq.
 */
package com.pelrelix.studyabroad.data.group;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 群成员列表.
 */
public class GroupUserListReq extends ReqCode {

    private String gopenid;
    private int is_all;//1全部

    public String getGopenid() {
        return gopenid;
    }

    public void setGopenid(String gopenid) {
        this.gopenid = gopenid;
    }

    public int getIs_all() {
        return is_all;
    }

    public void setIs_all(int is_all) {
        this.is_all = is_all;
    }
}
