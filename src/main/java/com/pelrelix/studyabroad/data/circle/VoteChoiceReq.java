/*
 * Request pairing a vopenid with a value string, both stored as given and returned unchanged.
 */
package com.pelrelix.studyabroad.data.circle;

import com.pelrelix.studyabroad.data.ReqCode;

public class VoteChoiceReq extends ReqCode {

    private String vopenid;
    private String value;

    public String getVopenid() {
        return vopenid;
    }

    public void setVopenid(String vopenid) {
        this.vopenid = vopenid;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
