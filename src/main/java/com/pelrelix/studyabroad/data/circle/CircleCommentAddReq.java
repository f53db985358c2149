/*
 * Request pairing a caopenid with comment text. Both are stored as given, so empty or null values
 * pass through unchanged.
 */
package com.pelrelix.studyabroad.data.circle;

import com.pelrelix.studyabroad.data.ReqCode;

public class CircleCommentAddReq extends ReqCode {
    //文章id
    private String caopenid;
    // 评论内容
    private String comment;

    public String getCaopenid() {
        return caopenid;
    }

    public void setCaopenid(String caopenid) {
        this.caopenid = caopenid;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
