/*
 * Request carrying one time value, kept as a String so the caller formats it before setting it.
 */
package com.pelrelix.studyabroad.data.dynamic;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 动态新消息数. time is in seconds.
 */
public class NewNumReq extends ReqCode {

    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
