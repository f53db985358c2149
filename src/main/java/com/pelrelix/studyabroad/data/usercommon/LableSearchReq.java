/*
 * Request bean for searching topics by keyword, one page at a time. It adds keyword, page and
 * per_page to what ReqCode carries.
 */
package com.pelrelix.studyabroad.data.usercommon;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * Searches topics.
 */
public class LableSearchReq extends ReqCode {

    /**
     * Null until setKeyword runs. page and per_page below read 0 when never set.
     */
    private String keyword;
    private int page;
    private int per_page;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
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
