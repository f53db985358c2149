/*
 * Paging request for the posts the current user has commented on, carrying only page and per_page
 * on top of ReqCode.
 */
package com.pelrelix.studyabroad.data.circle;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 我评论的帖子.
 */
public class UserAritcleCommentListReq extends ReqCode {

    /**
     * Both ints read 0 until their setters run.
     */
    private int page;
    private int per_page;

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
