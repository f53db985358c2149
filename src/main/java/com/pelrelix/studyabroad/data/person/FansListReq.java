/*
 * Asks for one page of the fans of the user named by usopenid, with page and per_page choosing the
 * slice.
 */
package com.pelrelix.studyabroad.data.person;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * One page of a user's fans.
 */
public class FansListReq extends ReqCode {

    // whose fans
    private String usopenid;
    /**
     * Both ints read 0 unless set, so call setPage and setPer_page before sending.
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
