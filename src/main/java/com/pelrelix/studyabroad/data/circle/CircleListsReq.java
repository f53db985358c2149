/*
 * Request for one page of a circle list, chosen by a type string; the caller sets type, page and
 * per_page before sending.
 */
package com.pelrelix.studyabroad.data.circle;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 圈子列表. type chooses the list (the choose-circle screen sends "2").
 */
public class CircleListsReq extends ReqCode {

    private String type;
    /**
     * Left unset, page and per_page read 0.
     */
    private int page;
    private int per_page;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
