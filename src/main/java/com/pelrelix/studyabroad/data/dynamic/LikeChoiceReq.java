/*
 * Carries a dopenid and an int type meant to hold one of the three TYPE_ constants; type starts at
 * 0, which matches none of them, until setType is called.
 */
package com.pelrelix.studyabroad.data.dynamic;

import com.pelrelix.studyabroad.data.ReqCode;

public class LikeChoiceReq extends ReqCode {

    private String dopenid;
    private int type;
    //1点赞动态 2点赞评论 3点赞回复
    public static final int TYPE_DYNAMIC = 1;
    public static final int TYPE_COMMENT = 2;
    public static final int TYPE_REPLY = 3;

    public String getDopenid() {
        return dopenid;
    }

    public void setDopenid(String dopenid) {
        this.dopenid = dopenid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
