package com.pelrelix.studyabroad.data.group;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Saves the notice of a group (its owner only).
 */
public class GroupNoticeSaveReq extends ReqCode {

    private String gopenid;
    private String notice;

    public void setGopenid(String gopenid) {
        this.gopenid = gopenid;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
