/*
 * Request pairing a group's gopenid with the group_name string to save. Both are plain strings,
 * and neither is checked here.
 */
package com.pelrelix.studyabroad.data.group;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 群内昵称保存.
 */
public class GroupNameSaveReq extends ReqCode {

    private String gopenid;
    private String group_name;

    public String getGopenid() {
        return gopenid;
    }

    public void setGopenid(String gopenid) {
        this.gopenid = gopenid;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }
}
