/*
 * Holds three strings, dcopenid, comment and uopenid, besides ReqCode's data; each is stored and
 * returned exactly as given, with no checks, and stays null until its setter runs.
 */
package com.pelrelix.studyabroad.data.dynamic;

import com.pelrelix.studyabroad.data.ReqCode;

public class CommentReplyAddReq extends ReqCode {

    private String dcopenid;
    private String comment;
    private String uopenid;

    public String getDcopenid() {
        return dcopenid;
    }

    public void setDcopenid(String dcopenid) {
        this.dcopenid = dcopenid;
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

    public void setUopenid(String uopenid) {
        this.uopenid = uopenid;
    }
}
