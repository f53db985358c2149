/*
 * Request for one page of comments on a professor: set tsopenid or tcopenid to choose the source,
 * and page with per_page for the slice.
 */
package com.pelrelix.studyabroad.data.index.teach;

import com.pelrelix.studyabroad.data.ReqCode;

/**
 * 教授课程评论列表, by professor (tsopenid) or from one comment (tcopenid).
 */
public class TeachCommentListReq extends ReqCode {

    private String tsopenid;
    private String tcopenid;
    /**
     * Unset ints stay 0, and unset strings stay null.
     */
    private int page;
    private int per_page;

    public String getTsopenid() {
        return tsopenid;
    }

    public void setTsopenid(String tsopenid) {
        this.tsopenid = tsopenid;
    }

    public String getTcopenid() {
        return tcopenid;
    }

    public void setTcopenid(String tcopenid) {
        this.tcopenid = tcopenid;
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
