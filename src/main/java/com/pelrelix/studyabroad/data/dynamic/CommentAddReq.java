/*
 * Request holding a dopenid and comment text besides whatever ReqCode carries; both strings stay
 * null until their setters are called, and neither is checked.
 */
package com.pelrelix.studyabroad.data.dynamic;

import com.pelrelix.studyabroad.data.ReqCode;

public class CommentAddReq extends ReqCode {

    private String dopenid;
    private String comment;

    public String getDopenid() {
        return dopenid;
    }

    public void setDopenid(String dopenid) {
        this.dopenid = dopenid;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
