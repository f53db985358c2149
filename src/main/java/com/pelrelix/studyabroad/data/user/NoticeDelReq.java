/*
 * Extends ReqCode with one nopenid string, read and written through a plain getter and setter
 * pair.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

public class NoticeDelReq extends ReqCode {

    private String nopenid;//删除所有的data为null  删除单个则传值

    public String getNopenid() {
        return nopenid;
    }

    public void setNopenid(String nopenid) {
        this.nopenid = nopenid;
    }
}
