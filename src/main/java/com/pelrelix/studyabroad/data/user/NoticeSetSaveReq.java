package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Turns one notification switch on or off.
 */
public class NoticeSetSaveReq extends ReqCode {

    // which switch: fans, good, comment, at or push
    private String type;
    // 1 on, 0 off
    private int status;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
