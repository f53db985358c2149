/*
 * Request to cast a like or dislike on one professor comment, filled in one step by the
 * constructor.
 */
package com.pelrelix.studyabroad.data.index.teach;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 教授课程评论点赞. type 1 like, 0 dislike.
 */
public class TeachCommentlikeReq extends ReqCode {

    private String tcopenid;
    private int type;

    /**
     * openid goes through the inherited ReqCode setter, so this subclass keeps no copy; tcopenid
     * picks the comment and type the vote.
     */
    public TeachCommentlikeReq(String openid, String tcopenid, int type) {
        setOpenid(openid);
        this.tcopenid = tcopenid;
        this.type = type;
    }

    public String getTcopenid() {
        return tcopenid;
    }

    public void setTcopenid(String tcopenid) {
        this.tcopenid = tcopenid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
