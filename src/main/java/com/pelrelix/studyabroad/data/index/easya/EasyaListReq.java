/*
 * Request for one page of the 易啊说 list, with keyword and sort as free strings sent as set.
 */
package com.pelrelix.studyabroad.data.index.easya;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 易啊说列表, optionally filtered by keyword and ordered by sort.
 */
public class EasyaListReq extends ReqCode {

    /**
     * Both strings stay null unless set, and page and per_page stay 0.
     */
    private String keyword;
    private String sort;
    private int page;
    private int per_page;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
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
