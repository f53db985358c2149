/*
 * Request for one page of a post's comment list, holding two ids and paging values on top of
 * ReqCode; the caller fills each through its setter before the request is sent.
 */
package com.pelrelix.studyabroad.data.circle;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 帖子详情评论列表. cacopenid, when set, asks for the page holding that comment.
 */
public class CircleInfoCommentReq extends ReqCode {

    private String caopenid;
    private String cacopenid;
    /**
     * page and per_page are plain ints, so a request built without setPage or setPer_page carries
     * 0 for each.
     */
    private int page;
    private int per_page;

    public String getCaopenid() {
        return caopenid;
    }

    public void setCaopenid(String caopenid) {
        this.caopenid = caopenid;
    }

    public String getCacopenid() {
        return cacopenid;
    }

    public void setCacopenid(String cacopenid) {
        this.cacopenid = cacopenid;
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
