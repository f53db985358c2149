/*
 * Asks for one page of the replies under a single comment, with the user's openid taken from
 * ReqCode. The matching reply type is CircleCommentIndexRep, whose comment_reply holds that page.
 */
package com.pelrelix.studyabroad.data.circle;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 圈子评论列表: replies of one comment.
 */
public class CircleCommentIndexReq extends ReqCode {

    /**
     * Picks the comment; page and per_page choose which slice of its replies comes back.
     */
    private String dccopenid;
    private int page;
    private int per_page;

    public String getDccopenid() {
        return dccopenid;
    }

    public void setDccopenid(String dccopenid) {
        this.dccopenid = dccopenid;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }
}
