/*
 * Request to save a comment on the professor named by tsopenid, with one like or dislike and the
 * text.
 */
package com.pelrelix.studyabroad.data.index.teach;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 教授课程评论保存.
 */
public class TeachCommentSaveReq extends ReqCode {

    private String tsopenid;
    /**
     * Defaults to 0 if never set, which sends a dislike.
     */
    private int like_type;//1喜欢 0不喜欢
    private String comment;

    public String getTsopenid() {
        return tsopenid;
    }

    public void setTsopenid(String tsopenid) {
        this.tsopenid = tsopenid;
    }

    public int getLike_type() {
        return like_type;
    }

    public void setLike_type(int like_type) {
        this.like_type = like_type;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
