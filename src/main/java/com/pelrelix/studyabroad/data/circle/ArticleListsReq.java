/*
 * Asks for one page of a circle's posts: copenid names the circle, page and per_page pick the
 * slice, and openid comes from ReqCode.
 */
package com.pelrelix.studyabroad.data.circle;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 帖子列表 of one circle.
 */
public class ArticleListsReq extends ReqCode {

    /**
     * Circle id, the value returned in ArticleListsRep.InfoBean.copenid.
     */
    private String copenid;
    private int page;
    private int per_page;

    public String getCopenid() {
        return copenid;
    }

    public void setCopenid(String copenid) {
        this.copenid = copenid;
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
