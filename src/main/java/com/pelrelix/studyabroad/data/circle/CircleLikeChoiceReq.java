/*
 * Request naming a dopenid and an int type, with constants for the three type values.
 */
package com.pelrelix.studyabroad.data.circle;

import com.pelrelix.studyabroad.data.ReqCode;

public class CircleLikeChoiceReq extends ReqCode {
    public final static int TYPE_ARTICLE = 1;
    public final static int TYPE_COMMENT = 2;
    public final static int TYPE_REPLY   = 3;
    //喜欢的内容id
    private String dopenid;
    //类型 1文章  2评论  3回复
    private int type;

    public String getDopenid() {
        return dopenid;
    }

    public void setDopenid(String dopenid) {
        this.dopenid = dopenid;
    }

    public int getType() {
        return type;
    }

    /**
     * Stores any int. An unset type reads 0, which matches none of the TYPE_ constants.
     */
    public void setType(int type) {
        this.type = type;
    }
}
