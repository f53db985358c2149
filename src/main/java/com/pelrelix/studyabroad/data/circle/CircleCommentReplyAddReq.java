/*
 * Request for a reply under the comment named by cacopenid, with the reply text and an optional
 * target uopenid.
 */
package com.pelrelix.studyabroad.data.circle;

import com.pelrelix.studyabroad.data.ReqCode;

public class CircleCommentReplyAddReq extends ReqCode {
    //评论id
    private String cacopenid;
    // 评论内容
    private String comment;
    // 回复的用户id  留空为评论
    private String uopenid;

    public String getCacopenid() {
        return cacopenid;
    }

    public void setCacopenid(String cacopenid) {
        this.cacopenid = cacopenid;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getUopenid() {
        return uopenid;
    }

    /**
     * Stores null or an empty string as given; this class does not itself decide which of them
     * counts as left empty.
     */
    public void setUopenid(String uopenid) {
        this.uopenid = uopenid;
    }
}
