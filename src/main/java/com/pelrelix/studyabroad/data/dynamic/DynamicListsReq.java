/*
 * Request body naming one user by usopenid plus page and per_page for paging, on top of what
 * ReqCode carries. Each setter stores its value as given, with no checks.
 */
package com.pelrelix.studyabroad.data.dynamic;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 动态列表 of one user (usopenid).
 */
public class DynamicListsReq extends ReqCode {

    private String usopenid;
    /**
     * page and per_page are primitive ints, so a request built without their setters holds 0 for
     * each rather than an absent value.
     */
    private int page;
    private int per_page;

    public String getUsopenid() {
        return usopenid;
    }

    public void setUsopenid(String usopenid) {
        this.usopenid = usopenid;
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
