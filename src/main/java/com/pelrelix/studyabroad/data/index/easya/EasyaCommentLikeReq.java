/*
 * Request to cast a like or dislike on one 易啊说 comment, filled in one step by the constructor.
 */
package com.pelrelix.studyabroad.data.index.easya;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 易啊说评论点赞. type 1 like, 0 dislike.
 */
public class EasyaCommentLikeReq extends ReqCode {

    private String ecopenid;
    private int type;

    /**
     * openid goes through the inherited ReqCode setter, so this subclass keeps no copy of it;
     * ecopenid picks the comment and type the vote.
     */
    public EasyaCommentLikeReq(String openid, String ecopenid, int type) {
        setOpenid(openid);
        this.ecopenid = ecopenid;
        this.type = type;
    }

    public String getEcopenid() {
        return ecopenid;
    }

    public void setEcopenid(String ecopenid) {
        this.ecopenid = ecopenid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
