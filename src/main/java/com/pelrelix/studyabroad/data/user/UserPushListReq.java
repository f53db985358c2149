/*
 * Request bean for one page of pushed messages. It adds a page number and a page size to what
 * ReqCode carries.
 */
package com.pelrelix.studyabroad.data.user;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * One page of pushed messages.
 */
public class UserPushListReq extends ReqCode {

    /**
     * Both counters start at 0 until their setters run.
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
