/*
 * Request for a paged feed, where type picks the feed using one of the two constants below.
 */
package com.pelrelix.studyabroad.data.dynamic;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 动态广场.
 */
public class SquareListReq extends ReqCode {

    public static final int TYPE_DISCOVER = 1;//发现
    public static final int TYPE_FOLLOW = 2;//关注

    /**
     * Nothing here limits type to TYPE_DISCOVER or TYPE_FOLLOW. An unset type stays 0, which
     * matches neither constant.
     */
    private int type;
    private int page;
    private int per_page;

    public int getType() {
        return type;
    }

    public void setType(int type) {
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
