/*
 * Paging request for a post's comment list, naming the post by dopenid with page and per_page;
 * ints left unset read 0.
 */
package com.pelrelix.studyabroad.data.dynamic;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 动态详情评论列表.
 */
public class DynamicInfoCommentReq extends ReqCode {

    /**
     * Null until setDopenid is called.
     */
    private String dopenid;
    private int page;
    private int per_page;

    public String getDopenid() {
        return dopenid;
    }

    public void setDopenid(String dopenid) {
        this.dopenid = dopenid;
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
